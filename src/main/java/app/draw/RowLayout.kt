/*
 * Exposes modifier and scroll-state helpers as static methods under these names. Each method
 * forwards its arguments unchanged, and background takes the colour as a packed long.
 */
package app.draw

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * R8-merged ui/foundation modifiers under the name the callers use: clip, background (colour as its packed long),
 * verticalScroll and rememberScrollState.
 */
object RowLayout {
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = y.m_2.m(modifier, state, enabled)
    /**
     * scroll is verticalScroll under a second name; both end in the same call with the same
     * arguments.
     */
    @JvmStatic fun scroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = verticalScroll(modifier, state, enabled)
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = y.m_2.l(composer)
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = z1.h_2.b(modifier, shape)
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = y.m_2.g(modifier, color, shape)
}

/** Modifier.clip under the name ClipKt. */
object ClipKt {
    /**
     * Calls the same function as RowLayout.clip, so the two give the same result for the same
     * arguments.
     */
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = z1.h_2.b(modifier, shape)
}
