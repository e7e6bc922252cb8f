/*
 * Draws a material3 Switch for callers that pass a Composer and a defaults mask. a decodes the
 * mask into a five-slot array, and switchBody, invoked with the caller's composer, casts the slots
 * back and fills in default colours.
 */
package app.data.query

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * onCheckedChange must accept a Boolean because the cast is unchecked; null is passed through, and
 * then the Switch does not respond to taps. Null colours become SwitchDefaults.colors().
 */
@Suppress("UNCHECKED_CAST")
private val switchBody: @Composable (Array<Any?>) -> Unit = { a ->
    Switch(
        a[0] as Boolean, a[1] as ((Boolean) -> Unit)?, a[2] as Modifier, enabled = a[3] as Boolean,
        colors = a[4] as SwitchColors? ?: SwitchDefaults.colors(),
    )
}

/**
 * material3 Switch under its obfuscated name, with the caller's composer. defaults keeps the original
 * bit numbers (2 modifier, 4 enabled, 5 colors); changed is not passed on (0 = unknown).
 */
object y4_2 {
    /**
     * checked and onCheckedChange always pass through. Example: with bit 4 set in defaults,
     * enabled becomes true even if false was passed.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // A clear bit means the caller supplied that argument.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // A null modifier falls back to Modifier even when bit 2 is clear.
        val args = arrayOf<Any?>(
            checked, onCheckedChange, if (set(2) && modifier != null) modifier else Modifier,
            if (set(4)) enabled else true, if (set(5)) colors else null,
        )
        (switchBody as ComposableLambda).invoke(args, composer, 0)
    }
}
