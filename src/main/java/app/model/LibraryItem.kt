/*
 * Pairs media with its list entry, and @JvmField exposes both as plain Java fields rather than
 * getters.
 */
package app.model

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia

data class LibraryItem(
    @JvmField val media: AnilistMedia,
    @JvmField val entry: AnilistListEntry,
)
