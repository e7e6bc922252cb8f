/*
 * A second g4.e_2 wrapping the same transitionFactory key as f7.i_2.
 */
package f7

import coil3.Extras
import coil3.request.transitionFactory

/** coil3's transitionFactory extra key under its R8 name. */
object j_2 {
    @JvmField val a = g4.e_2(Extras.Key.transitionFactory)
}
