/*
 * Adds an onGloballyPositioned callback from an untyped Function1. The unchecked cast checks only
 * that the value is a Function1.
 */
package r2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

/** ui.layout's OnGloballyPositionedModifierKt under its obfuscated name: m is onGloballyPositioned. */
object d0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun m(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(block as (LayoutCoordinates) -> Unit)
}
