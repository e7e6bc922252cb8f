/*
 * Adapts a composable label body to a plain two-argument function: invoke passes the captured
 * value and the composer on to dockLabelBody.
 */
package app.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import app.library.DockAlignment
import com.renvono.app.R

/** A chip's label as ThemeChoiceListLambda builds it (kind 0: a dock alignment's name); composer and changed as a composable lambda takes them. */
class ChipLabelLambda(private val kind: Int, private val value: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        (dockLabelBody as ComposableLambda).invoke(value, composer as Composer, 0)
    }
}

/**
 * Picks the label by the alignment's ordinal, so the three string resources must stay in
 * DockAlignment's declaration order. A value that is not a DockAlignment throws on the cast.
 */
private val dockLabelBody: @Composable (Any?) -> Unit = {
    Text(stringResource(intArrayOf(R.string.settings_dock_start, R.string.settings_dock_center, R.string.settings_dock_end)[(it as DockAlignment).ordinal]))
}
