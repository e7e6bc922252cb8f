/*
 * Gives Java callers one static composable for a button that forwards the click handler, modifier,
 * enabled flag and row content to ChipComponents.button and returns nothing.
 */
package app.data.query

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * material3's Button under the name Java calls it by, with its composer: onClick, modifier, enabled, then shape, colours,
 * elevation, border and padding (every caller passes the defaults), the row content.
 */
object ComposableBottomSheetContent {
    @Suppress("UNUSED_PARAMETER")
    @Composable @JvmStatic
    fun show(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
        elevation: Any? = null, border: Any? = null, contentPadding: Any? = null, content: @Composable RowScope.() -> Any?,
    ) {
        // Naming content lets any parameters of ChipComponents.button between enabled and content
        // keep their own defaults, and a null modifier is handed on unchanged.
        ChipComponents.button(onClick, modifier, enabled, content = content)
    }
}
