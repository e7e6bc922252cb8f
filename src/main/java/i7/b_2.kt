/*
 * A crossfade transition factory that delegates to one crossfade factory and exposes a second one
 * with the same duration in factory.
 */
package i7

import coil3.transition.CrossfadeTransition
import coil3.transition.Transition

/** coil3's CrossfadeTransition.Factory under its R8 name (the duration in milliseconds); factory is the real one. */
class b_2(durationMillis: Int) : Transition.Factory by CrossfadeTransition.Factory(durationMillis) {
    @JvmField val factory = CrossfadeTransition.Factory(durationMillis)
}
