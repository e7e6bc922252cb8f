/*
 * Holds the two bulk toggle labels as composable lambdas, each with a fixed key and its
 * ContentSlots variant.
 */
package app.onboarding

import app.reader2.ContentSlots
import app.sources.ComposableLambda

/** The sources panel's bulk button labels: ContentSlots kinds 19 (All on) and 20 (All off). */
object SourceListLabels {
    @JvmField val activateAll = ComposableLambda(-1310392519, ContentSlots(19), false)
    @JvmField val deactivateAll = ComposableLambda(-1899772079, ContentSlots(20), false)
}
