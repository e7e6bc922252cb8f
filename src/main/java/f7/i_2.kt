/*
 * Exposes coil3's transitionFactory extras key wrapped in a g4.e_2 holder.
 */
package f7

import coil3.Extras
import coil3.request.transitionFactory

/** The extra key ProfileSection reads beside j_2's before it sets the crossfade (and leaves unused): the transitionFactory key. */
object i_2 {
    @JvmField val a = g4.e_2(Extras.Key.transitionFactory)
}
