/*
 * Pairs a metric label and value with an emphasis flag, exposed as JVM fields.
 */
package app.onboarding

internal data class ProfileMetric(
    @JvmField val label: String,
    @JvmField val value: String,
    @JvmField val emphasized: Boolean,
)
