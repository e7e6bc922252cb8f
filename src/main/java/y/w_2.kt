package y

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * foundation's ClickableKt under its obfuscated name: b is Modifier.clickable (label and role left default),
 * a clickable with an interaction source and indication (defaults bit 2 leaves it enabled; the caller
 * leaves label and role default).
 */
object w_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        labelOrRole: Any?, onClick: () -> Unit, defaults: Int,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled || defaults and 4 != 0, onClick = onClick)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(defaults: Int, onClickLabel: String?, onClick: () -> Unit, modifier: Modifier, enabled: Boolean): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = onClickLabel, onClick = onClick)
}
