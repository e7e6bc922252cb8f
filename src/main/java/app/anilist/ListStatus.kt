package app.anilist

/**
 * Stored by name in anilist_list_entries.status.
 */
enum class ListStatus { CURRENT, PLANNING, COMPLETED, DROPPED, PAUSED, REPEATING, UNKNOWN }
