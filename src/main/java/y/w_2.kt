package y

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** foundation's ClickableKt under its obfuscated name: b is Modifier.clickable (label and role left default). */
object w_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(defaults: Int, onClickLabel: String?, onClick: () -> Unit, modifier: Modifier, enabled: Boolean): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = onClickLabel, onClick = onClick)
}
