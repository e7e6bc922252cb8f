/*
 * Pairs a WindowInsets value, l, with one shared WeakHashMap, w, whose entries go once their keys
 * are no longer strongly reachable elsewhere.
 */
package e0

import androidx.compose.foundation.layout.WindowInsets
import java.util.WeakHashMap

/**
 * WindowInsetsHolder under its obfuscated name, as its one caller reads it (e0.s.f(composer)): l is the
 * navigation bars' insets (the app's own code pads its bottom chrome by them); w the holders by view.
 */
class e2_2(@JvmField val l: WindowInsets) {
    companion object {
        @JvmField val w: WeakHashMap<Any, e2_2> = WeakHashMap()
    }
}
