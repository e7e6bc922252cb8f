package app.library

import androidx.compose.ui.graphics.vector.ImageVector

/** The link icon (AppUtils.linkIcon) under the name VariantIconContent reads it by. */
object LibraryUtils {
    @JvmStatic fun getLinkIcon(): ImageVector = AppUtils.linkIcon()
}
