/*
 * Holds one ImageVector, null until a caller builds and stores it.
 */
package u3

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the batch menu's Status icon (AutoMirrored.Filled.Label, built by its first caller). */
object a_2 {
    @JvmField var d: ImageVector? = null
}
