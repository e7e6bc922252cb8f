/*
 * Only these two mutation kinds can wait in the queue.
 */
package app.anilist

/** A list-entry mutation waiting in the sync queue, named after its AniList mutation. */
enum class EntryAction {
    SAVE_MEDIA_LIST_ENTRY,
    DELETE_MEDIA_LIST_ENTRY,
}
