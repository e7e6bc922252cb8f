/*
 * Wraps material3 buttons, cards and a filter chip behind @JvmStatic functions so Java can call
 * them with nullable arguments. Each function swaps a null modifier for Modifier, and a null
 * shape, colours or padding for the matching ButtonDefaults, CardDefaults or FilterChipDefaults
 * value, then calls material3 once. ItemColors become ButtonColors through the private button()
 * extension, which keeps the fields in order (container, content, disabled container, disabled
 * content) and converts each with toULong before wrapping it in Color. Content lambdas are wrapped
 * so their Any? result is dropped. Chip, chip and ChipButton all end in one OutlinedButton call.
 */
package app.data.query

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// The UI kit's buttons, chips and cards, as Java calls them: (args..., composer, changed, defaults). Parameters the
// callers pass as null take the material3 default; content lambdas return Any? so a decompiled lambda fits.

private fun ItemColors.button(): ButtonColors =
    ButtonColors(Color(containerColor.toULong()), Color(contentColor.toULong()), Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong()))

object ChipComponents {
    /** An icon button (skip, pause, resume, retry, remove). */
    @JvmStatic
    @Composable
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, colors: Any? = null, interactionSource: Any? = null,
        content: @Composable () -> Any?,
    ) {
        // The content lambda's result is dropped inside IconButton's own content slot. enabled
        // passes through, so a disabled button doesn't react to clicks.
        IconButton(onClick, modifier ?: Modifier, enabled) { content() }
    }

    /** A text button. */
    @JvmStatic
    @Composable
    fun textButton(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ItemColors? = null,
        contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Any?,
    ) {
        // Shape and colours go in by position; contentPadding is named because TextButton's
        // elevation and border come before it and keep their defaults.
        TextButton(
            onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.textShape, colors?.button() ?: ButtonDefaults.textButtonColors(),
            contentPadding = contentPadding ?: ButtonDefaults.TextButtonContentPadding,
        ) { content() }
    }

    /** A filled button. */
    @JvmStatic
    @Composable
    fun button(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ItemColors? = null,
        contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Any?,
    ) {
        // Same pattern as textButton with the filled defaults: ButtonDefaults.shape,
        // buttonColors() and ContentPadding.
        Button(
            onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape, colors?.button() ?: ButtonDefaults.buttonColors(),
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        ) { content() }
    }

    /** A filled button; elevation and border stay the theme's. */
    @JvmStatic
    @Composable
    fun button(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ItemColors? = null,
        elevation: Any? = null, border: Any? = null, contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Any?,
    ) {
        // Forwards to the seven-parameter button with the same arguments, so both overloads handle
        // nulls the same way.
        button(onClick, modifier, enabled, shape, colors, contentPadding, content)
    }

    /** An outlined button, the kit's chip. */
    @JvmStatic
    @Composable
    fun Chip(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ItemColors? = null,
        contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Any?,
    ) {
        // The single OutlinedButton call that every chip name ends in: outlinedShape and
        // outlinedButtonColors() replace a null shape or null colours.
        OutlinedButton(
            onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.outlinedShape, colors?.button() ?: ButtonDefaults.outlinedButtonColors(),
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        ) { content() }
    }

    /** The chip with a plain content lambda. */
    @JvmStatic
    @Composable
    fun Chip(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
        content: @Composable () -> Any?,
    ) {
        // shape and colors arrive as Any?, and as? turns a value of any other type into null,
        // which then takes the outlined default. contentPadding is passed as null, so
        // ButtonDefaults.ContentPadding applies. The plain content is called inside the RowScope
        // lambda, ignoring the scope.
        Chip(onClick, modifier, enabled, shape as? Shape, colors as? ItemColors, null) { content() }
    }

    // Same as Chip, under a lowercase name.
    @JvmStatic
    @Composable
    fun chip(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ItemColors? = null,
        contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Any?,
    ) {
        Chip(onClick, modifier, enabled, shape, colors, contentPadding, content)
    }

    // Another name for Chip; every argument passes through unchanged.
    @JvmStatic
    @Composable
    fun ChipButton(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ItemColors? = null,
        contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Any?,
    ) {
        Chip(onClick, modifier, enabled, shape, colors, contentPadding, content)
    }

    /** A chip showing whether it is selected; selectedColor fills a selected one. */
    @JvmStatic
    @JvmName("FilterChip")
    @Composable
    fun FilterChip(
        onClick: () -> Unit, modifier: Modifier? = null, selected: Boolean = false, selectedColor: Color = Color.Unspecified,
        shape: Shape? = null, colors: Any? = null, border: Any? = null, label: @Composable app.layout.ColumnScope.() -> Any?,
    ) {
        // The label gets the scope of the chip's row (its weight fills the width after the icon).
        FilterChip(
            selected, onClick, { label(object : app.layout.ColumnScope() {}) }, modifier ?: Modifier, shape = shape ?: FilterChipDefaults.shape,
            colors = FilterChipDefaults.filterChipColors(selectedContainerColor = selectedColor),
        )
    }

    /** A clickable filled card (the selected choice of a picker). */
    @JvmStatic
    @Composable
    fun primaryCard(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: Any? = null,
        elevation: Any? = null, border: Any? = null, interactionSource: Any? = null, content: @Composable ColumnScope.() -> Any?,
    ) {
        // Uses Card's clickable overload. content runs with the Card's ColumnScope as receiver and
        // its result is dropped; a null shape becomes CardDefaults.shape.
        Card(onClick, modifier ?: Modifier, enabled, shape ?: androidx.compose.material3.CardDefaults.shape) { content() }
    }

    /** A clickable elevated card (an unselected choice). */
    @JvmStatic
    @Composable
    fun secondaryCard(
        onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: Any? = null,
        elevation: Any? = null, interactionSource: Any? = null, content: @Composable ColumnScope.() -> Any?,
    ) {
        // Same as primaryCard but elevated, with CardDefaults.elevatedShape for a null shape.
        ElevatedCard(onClick, modifier ?: Modifier, enabled, shape ?: androidx.compose.material3.CardDefaults.elevatedShape) { content() }
    }
}
