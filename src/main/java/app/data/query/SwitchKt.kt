/*
 * Gives Java callers a static Switch that hands all eight arguments, the composer and flag ints
 * included, to y4_2.a unchanged and returns whatever it returns.
 */
package app.data.query

import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composer

/** material3's Switch (y4_2.a) under the name SwitchKt.Switch, with the caller's composer. */
object SwitchKt {
    @JvmStatic fun Switch(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: SwitchColors?,
        composer: Composer, changed: Int, defaults: Int,
    ) = y4_2.a(checked, onCheckedChange, modifier, enabled, colors, composer, changed, defaults)
}
