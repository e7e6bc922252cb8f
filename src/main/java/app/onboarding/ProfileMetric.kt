package app.onboarding

/**
 * A label and value, both strings, plus a flag marking emphasis.
 */
internal data class ProfileMetric(
    val label: String,
    val value: String,
    val emphasized: Boolean,
)
