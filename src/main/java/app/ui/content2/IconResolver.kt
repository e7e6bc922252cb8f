/*
 * Hands out a dialog wrapper and a few Material icons through static accessors, so Java callers
 * can reach them without the object instance. Several accessors only delegate: chaptersIcon always
 * returns whatever getEmptyIcon returns, and getIcon whatever readIcon returns. Changing a base
 * accessor therefore changes its delegates too.
 */
package app.ui.content2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog window and an icon under the names their callers use. */
object IconResolver {
    /** A dialog; [properties] is DialogProperties as the decompiled code builds it. */
    @Composable @JvmStatic
    fun screen(onDismissRequest: () -> Unit, properties: DisplayOptions = DisplayOptions(0), content: @Composable () -> Any?) {
        // The DisplayOptions fields are passed positionally to DialogProperties, so their order
        // decides which property each one sets. The value returned by content is discarded.
        Dialog(
            onDismissRequest,
            DialogProperties(properties.enabled, properties.visible, properties.mode, properties.clipped, properties.reversed, properties.label),
        ) { content() }
    }

    /** The details page's empty chapter list. */
    @JvmStatic fun getEmptyIcon(): ImageVector = Icons.Filled.Info

    /** The details page's chapters section before a source is chosen. */
    @JvmStatic fun chaptersIcon(): ImageVector = getEmptyIcon()

    /** The tour's reading page. */
    @JvmStatic fun readIcon(): ImageVector = Icons.Filled.PlayArrow

    /** The Reader settings category's icon (VariantIconContent), the tour's reading icon. */
    @JvmStatic fun getIcon(): ImageVector = readIcon()

    /** The onboarding badge on the last step (the tour). */
    @JvmStatic fun resolve(): ImageVector = Icons.Filled.Info
}
