/*
 * Gives Java callers static access, through @JvmStatic, to three Material filled icons (Share,
 * Delete and Person), each read from Icons.Filled on every call; the object keeps no state of its
 * own.
 */
package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the library batch menu's Share (F) and Delete (z) under their R8 name: the material icons. */
object b_2 {
    @JvmStatic fun F(): ImageVector = Icons.Filled.Share
    @JvmStatic fun z(): ImageVector = Icons.Filled.Delete
    /** The profile avatar's placeholder (ComposeLambdaBlock kind 3). */
    @JvmStatic fun x(): ImageVector = Icons.Filled.Person
}
