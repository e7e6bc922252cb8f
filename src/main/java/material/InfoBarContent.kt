/*
 * Java-callable text-button and filled-button entry points that forward the click handler,
 * modifier, enabled flag and row content to ChipComponents.
 */
package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.query.ChipComponents

/**
 * material3's TextButton and Button under the names Java calls them by, with its composer: onClick, modifier, enabled,
 * then shape, colours, elevation (and border) that every caller leaves at the theme's, the row content.
 */
object InfoBarContent {
    @Suppress("UNUSED_PARAMETER")
    @Composable @JvmStatic
    fun textButton(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
        elevation: Any? = null, content: @Composable RowScope.() -> Any?,
    ) {
        ChipComponents.textButton(onClick, modifier, enabled, content = content)
    }

    @Suppress("UNUSED_PARAMETER")
    @Composable @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
        elevation: Any? = null, border: Any? = null, content: @Composable RowScope.() -> Any?,
    ) {
        ChipComponents.button(onClick, modifier, enabled, content = content)
    }
}
