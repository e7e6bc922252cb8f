/*
 * Carries a list entry, its media (which may be null) and a tracking-form update flag that
 * defaults to false.
 */
package app.sync

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia

data class SyncedListEntryData(
    val media: AnilistMedia?,
    val entry: AnilistListEntry,
    val updateTrackingForm: Boolean = false
)
