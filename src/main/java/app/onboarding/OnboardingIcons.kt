/*
 * Keeps the skip icon as a single ComposableLambda, created when the object is first initialized.
 * It wraps a Close icon whose content description is read from resources on each composition.
 */
package app.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sources.ComposableLambda
import com.renvono.app.R

/** The onboarding card's icons, as composable lambdas for the icon buttons that draw them. */
object OnboardingIcons {
    private val skip: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.onboarding_skip)) }

    /** The skip icon in the card's header: a close mark described as "Skip". */
    @JvmField val skipIcon = ComposableLambda(-1530581925, skip, false)
}
