package m6

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.util.Preconditions

/**
 * R8-merged statics under their obfuscated name. w is the icon beside "remove from list" (its add
 * pair is t5.a_2.g), u the icon beside "install": the code names neither, so they are the plain
 * material Remove and Download shapes. l is Preconditions.checkNotNull.
 */
object c_2 {
    private var removeIcon: ImageVector? = null
    private var downloadIcon: ImageVector? = null

    @JvmStatic fun w(): ImageVector = removeIcon ?: materialIcon("Filled.Remove") {
        materialPath {
            moveTo(19f, 13f); horizontalLineTo(5f); verticalLineToRelative(-2f); horizontalLineToRelative(14f); verticalLineToRelative(2f); close()
        }
    }.also { removeIcon = it }

    @JvmStatic fun u(): ImageVector = downloadIcon ?: materialIcon("Filled.Download") {
        materialPath {
            moveTo(19f, 9f); horizontalLineToRelative(-4f); verticalLineTo(3f); horizontalLineTo(9f); verticalLineToRelative(6f)
            horizontalLineTo(5f); lineToRelative(7f, 7f); lineToRelative(7f, -7f); close()
            moveTo(5f, 18f); verticalLineToRelative(2f); horizontalLineToRelative(14f); verticalLineToRelative(-2f); horizontalLineTo(5f); close()
        }
    }.also { downloadIcon = it }

    @JvmStatic fun <T : Any> l(value: T?, message: String): T = Preconditions.checkNotNull(value, message)
}
