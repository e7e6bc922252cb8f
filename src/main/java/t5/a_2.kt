/*
 * Returns the material filled Add icon, which Icons.Filled.Add builds once and then reuses.
 */
package t5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon beside "add to list" (its remove pair is m6.c_2.w): the code names no shape, so the
 * material Add icon.
 */
object a_2 {
    @JvmStatic fun g(): ImageVector = Icons.Filled.Add
}
