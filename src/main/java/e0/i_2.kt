/*
 * Holds fixed Arrangement values in static fields; g builds the spaced f_2 from space in dp,
 * always with rtlMirror true and no alignment.
 */
package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement under its obfuscated name: g is spacedBy (as e0.f_2), a Start (Row's default), b End, c Top. */
object i_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmStatic fun g(space: Float): f_2 = f_2(space, true, null)
}
