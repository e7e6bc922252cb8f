/*
 * Wraps the app style's onBackground colour, as a packed Long, in w2. The composition local's
 * default is computed from LocalAppStyle's current value whenever no provider supplies one.
 */
package b8

import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import core.LocalAppStyle

/** The app style (core.AppStyle) as the profile avatar's placeholder reads it: a is its colours, d the text colour on the background. */
class w2(@JvmField val a: Colors) {
    class Colors(@JvmField val d: Long)
}

/** The app style's composition local under its R8 name (d), computed from core.LocalAppStyle. */
object z2_2 {
    @JvmField val d = compositionLocalWithComputedDefaultOf { w2(w2.Colors(LocalAppStyle.currentValue.colors.onBackground.value.toLong())) }
}
