/*
 * Adapts a composable RowScope content into a plain three-argument function. invoke casts the
 * stored composable lambda to the runtime's ComposableLambda, calls it with the scope, composer
 * and flags, and drops its result.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.renvono.app.R

/**
 * The label of the onboarding card's skip text button ("Skip"), as the (RowScope, composer, changed) content
 * OnboardingScreen passes; on the last step (last is true) the button stays empty, Start finishing there. kind is the
 * merged group's selector; OnboardingScreen builds only kind 1.
 */
class OnboardingNextLambda(@JvmField val last: Boolean, @JvmField val kind: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * last is fixed at construction, so the text is either shown or left out for the whole life of
     * the instance.
     */
    private val label: @Composable RowScope.() -> Unit = { if (!last) Text(stringResource(R.string.onboarding_skip)) }

    /**
     * The cast holds only while label is a runtime ComposableLambda; let { } turns the call's
     * result into Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        (label as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed).let { }
}
