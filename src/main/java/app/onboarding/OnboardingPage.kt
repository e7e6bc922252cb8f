/*
 * Holds one onboarding page's icon, plus Int ids for its title, body and points.
 */
package app.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

data class OnboardingPage(
    val icon: ImageVector,
    val titleRes: Int,
    val bodyRes: Int,
    val pointRes: List<Int>,
)
