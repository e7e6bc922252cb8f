package i8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged statics under their obfuscated name: w is the Close icon of the library batch menu. */
object d_2 {
    @JvmStatic fun w(): ImageVector = Icons.Filled.Close
}
