/*
 * Builds clickable modifiers for Java callers. Each function ORs its enabled flag with one mask
 * bit of defaults, so a set bit means enabled whatever flag was passed.
 */
package y

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * foundation's ClickableKt under its obfuscated name: b is Modifier.clickable (role left default),
 * a clickable with an interaction source and indication (defaults bit 2 leaves it enabled; the caller
 * leaves label and role default).
 */
object w_2 {
    /**
     * Mask 4 forces enabled on, so enabled false with defaults 4 still reacts to clicks;
     * labelOrRole is not passed on, so the label and role keep clickable's defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        labelOrRole: Any?, onClick: () -> Unit, defaults: Int,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled || defaults and 4 != 0, onClick = onClick)

    /** defaults bit 0 leaves it enabled. */
    @JvmStatic fun b(defaults: Int, onClickLabel: String?, onClick: Function0<*>, modifier: Modifier, enabled: Boolean): Modifier =
        modifier.clickable(enabled = enabled || defaults and 1 != 0, onClickLabel = onClickLabel, onClick = { onClick() })
}
