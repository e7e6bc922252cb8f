/*
 * Forwards every argument of the selection checkbox, including the composer and masks, unchanged
 * to c1.c0_2.a, the same target that LayoutNodeRef.checkbox uses.
 */
package app.data.query

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** material3 Checkbox (c1.c0_2) under the name UnitKt.Indicator, as the cover's selection indicator calls it. */
object UnitKt {
    @JvmStatic fun Indicator(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?,
        composer: Composer, changed: Int, defaults: Int,
    ) = c1.c0_2.a(checked, onCheckedChange, modifier, enabled, colors, composer, changed, defaults)
}
