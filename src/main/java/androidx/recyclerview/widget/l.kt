package androidx.recyclerview.widget

import app.model.LibraryItem

/**
 * The library's sort order under its obfuscated name (an R8 comparator group; kinds 6, 16, 17 and
 * 22 sort library items after a load or an update): media with a start year first, oldest first,
 * as the synced library is sorted (AniListSyncQueue.loadSyncedLibrary).
 */
class l(kind: Int) : Comparator<LibraryItem> by (
    compareBy<LibraryItem> { it.media.startDateYear == null }.thenBy { it.media.startDateYear ?: Int.MAX_VALUE }
)
