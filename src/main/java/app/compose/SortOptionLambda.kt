/*
 * Maps each rating format to its settings string and draws that string as a label, letting the
 * composer skip the work when the incoming changed mask allows it.
 */
package app.compose

import app.anilist.RatingFormat
import app.core.Composer
import app.data.query.TextComponents
import app.library.StringResources
import com.renvono.app.R

/**
 * A rating format chip's label (SettingsSectionLambda kind 14's chips), as ContentRenderer draws the other chips' labels;
 * kind 2 is the only kind a file builds.
 */
class SortOptionLambda(private val format: RatingFormat, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2, 2 and 3 is 2, so parametersChanged is false and the low flag bit is 0,
        // which lets the composer skip; changed = 0 passes parametersChanged as true.
        if (composer.shouldRender(changed and 0x1, (changed and 0x3) != 0x2)) {
            // The when has no else branch, so a new RatingFormat entry needs a string here before
            // this compiles.
            val resId = when (format) {
                RatingFormat.POINT_100 -> R.string.settings_rating_format_point_100
                RatingFormat.POINT_10_DECIMAL -> R.string.settings_rating_format_point_10_decimal
                RatingFormat.POINT_10 -> R.string.settings_rating_format_point_10
                RatingFormat.POINT_5 -> R.string.settings_rating_format_point_5
                RatingFormat.POINT_3 -> R.string.settings_rating_format_point_3
            }
            // The string is looked up through the same composer, and every argument between it and
            // the composer is null, zero or false.
            TextComponents.text(
                StringResources.string(resId, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 262142,
            )
        } else {
            // skipGroup is skipToGroupEnd, so what the group drew last time stays as it is.
            composer.skipGroup()
        }
    }
}
