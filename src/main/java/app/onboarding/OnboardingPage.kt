package app.onboarding

import h2.f_2

/**
 * The title, body and point fields hold Int resource ids, not strings.
 */
data class OnboardingPage(
    val icon: f_2,
    val titleRes: Int,
    val bodyRes: Int,
    val pointRes: List<Int>,
)
