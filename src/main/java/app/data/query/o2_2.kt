/*
 * Draws an outlined text field for callers that pass a Composer and a defaults mask. a decodes the
 * mask into a nine-slot array, and fieldBody, invoked as ComposableLambda with the caller's
 * composer, casts each slot back and calls OutlinedTextField. optionalSlot turns the label and
 * placeholder lambdas, which take a Composer and an Int, into composable slots and keeps null as
 * "no slot". r1_2 shares optionalSlot for its ListItem slots.
 */
package app.data.query

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/** A decompiled composable lambda (or null) as an optional material3 slot; the ListItem forwarder r1_2 uses it too. */
@Suppress("UNCHECKED_CAST")
internal fun optionalSlot(content: Any?): (@Composable () -> Unit)? =
    (content as Function2<Composer, Int, Any?>?)?.let { { it(currentComposer, 0) } }

/**
 * Index order: 0 value, 1 onValueChange, which must accept a String because the cast is unchecked,
 * 2 modifier, 3 enabled, 4 textStyle, where null means LocalTextStyle.current, 5 label, 6
 * placeholder, 7 singleLine, 8 shape, where null means OutlinedTextFieldDefaults.shape. Changing
 * the array in a means changing these indices too.
 */
@Suppress("UNCHECKED_CAST")
private val fieldBody: @Composable (Array<Any?>) -> Unit = { a ->
    OutlinedTextField(
        a[0] as String, a[1] as (String) -> Unit, a[2] as Modifier, enabled = a[3] as Boolean,
        textStyle = a[4] as TextStyle? ?: androidx.compose.material3.LocalTextStyle.current,
        label = optionalSlot(a[5]), placeholder = optionalSlot(a[6]), singleLine = a[7] as Boolean,
        shape = a[8] as Shape? ?: OutlinedTextFieldDefaults.shape,
    )
}

/**
 * material3 OutlinedTextField under its obfuscated name, with the caller's composer. R8 dropped parameters the
 * app never sets; defaults keeps the original bit numbers (3 enabled, 5 textStyle, 6 label, 7 placeholder,
 * 17 singleLine, 21 shape); the slots in between (icons, prefix, suffix, supporting text) and colours are left
 * at their defaults, as every caller leaves them. changed is not passed on (0 = unknown).
 */
object o2_2 {
    /**
     * The value and onValueChange slots are always passed through, since no mask bit covers them;
     * every other slot is gated by its bit before fieldBody composes the field.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?, visualTransformation: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // A clear bit means the caller supplied the value. Example: if bit 17 is set, singleLine
        // becomes false even when true was passed.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // The modifier is gated by bit 2 and falls back to Modifier when null. maxLines, minLines
        // and visualTransformation are never placed in the array, so OutlinedTextField always uses
        // its own values for them, whatever is passed.
        val args = arrayOf<Any?>(
            value, onValueChange, if (set(2) && modifier != null) modifier else Modifier, if (set(3)) enabled else true,
            if (set(5)) textStyle else null, if (set(6)) label else null, if (set(7)) placeholder else null,
            if (set(17)) singleLine else false, if (set(21)) shape else null,
        )
        (fieldBody as ComposableLambda).invoke(args, composer, 0)
    }
}
