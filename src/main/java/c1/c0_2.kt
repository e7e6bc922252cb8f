/*
 * Draws a material3 Checkbox. a resolves the optional arguments from the defaults bitmask, packs
 * five values into an array, and runs checkboxBody with the caller's composer. The body unpacks
 * the values by index, so the array order and the indices must stay in step.
 */
package c1

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
private val checkboxBody: @Composable (Array<Any?>) -> Unit = { a ->
    Checkbox(
        a[0] as Boolean, a[1] as ((Boolean) -> Unit)?, a[2] as Modifier, enabled = a[3] as Boolean,
        colors = a[4] as CheckboxColors? ?: CheckboxDefaults.colors(),
    )
}

/**
 * material3 Checkbox under its obfuscated name, with the caller's composer. defaults keeps the original
 * bit numbers (2 modifier, 3 enabled, 4 colors); changed is not passed on (0 = unknown).
 */
object c0_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // set is true when the bit is clear. With defaults 8, bit 3 is set, so enabled becomes
        // true while a non-null modifier and the colors pass through.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        val args = arrayOf<Any?>(
            checked, onCheckedChange, if (set(2) && modifier != null) modifier else Modifier,
            if (set(3)) enabled else true, if (set(4)) colors else null,
        )
        (checkboxBody as ComposableLambda).invoke(args, composer, 0)
    }
}
