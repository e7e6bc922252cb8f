package app.work4

/**
 * A stored preference: a [key] and its optional [value].
 */
data class Preference(
    @JvmField val key: String,
    @JvmField val value: Long?
)
