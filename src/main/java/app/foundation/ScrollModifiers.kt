/*
 * Gives static entry points for scrolling, scroll-state, background and clickable modifiers. Each
 * one forwards its arguments unchanged and in the same order to y.m_2 or y.w_2 and returns that
 * call's result.
 */
package app.foundation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** foundation's verticalScroll, rememberScrollState and background (colour as its packed long) under the names the callers use. */
object ScrollModifiers {
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = y.m_2.m(modifier, state, enabled)
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = y.m_2.l(composer)
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = y.m_2.g(modifier, color, shape)
}

/** Modifier.clickable under the name ClickableKt (y.w_2.b: defaults bit 0 leaves it enabled). */
object ClickableKt {
    /**
     * The argument order differs from Modifier.clickable's: defaults and the label come first and
     * the receiver modifier fourth, matching y.w_2.b's parameters one for one.
     */
    @JvmStatic fun clickable(defaults: Int, onClickLabel: String?, onClick: Function0<*>, modifier: Modifier, enabled: Boolean): Modifier =
        y.w_2.b(defaults, onClickLabel, onClick, modifier, enabled)
}
