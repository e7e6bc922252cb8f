package app.anilist

/**
 * Stored by name in sync_mutations.type.
 */
enum class EntryAction { SAVE_MEDIA_LIST_ENTRY, DELETE_MEDIA_LIST_ENTRY }
