/*
 * Two static entry points let Java-style callers reach the outlined text field and the checkbox
 * under the names they use. Each passes every argument unchanged, including the composer and the
 * changed and defaults masks, to o2_2.a or c1.c0_2.a, so all mask decoding happens there.
 */
package app.data.query

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/** OutlinedTextField (o2_2) under the name the details page's list editor calls it by (data.query.ContentLambda kind 4). */
object TextFieldKt {
    /**
     * Arguments are positional, so the parameter order here must stay in step with o2_2.a; the
     * result is whatever o2_2.a returns.
     */
    @JvmStatic fun textField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?, visualTransformation: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = o2_2.a(
        value, onValueChange, modifier, enabled, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText,
        visualTransformation, singleLine, maxLines, minLines, shape, colors, composer, changed, changed1, defaults,
    )
}

/** Checkbox (c1.c0_2) under the name the details page's list editor calls it by (data.query.ContentLambda kind 4). */
object LayoutNodeRef {
    /**
     * Same signature and target as UnitKt.Indicator, so a change to how the checkbox is called
     * belongs in both places.
     */
    @JvmStatic fun checkbox(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.CheckboxColors?,
        composer: Composer, changed: Int, defaults: Int,
    ) = c1.c0_2.a(checked, onCheckedChange, modifier, enabled, colors, composer, changed, defaults)
}
