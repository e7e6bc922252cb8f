package androidx.recyclerview.widget

import app.model.LibraryItem
import java.io.File

/**
 * The library's sort order under its obfuscated name (an R8 comparator group; kinds 6, 16, 17 and
 * 22 sort library items after a load or an update): media with a start year first, oldest first,
 * as the synced library is sorted (AniListSyncQueue.loadSyncedLibrary). Kind 5 orders the reader's
 * cached page files newest first (CacheFileManager keeps the first ones).
 */
@Suppress("UNCHECKED_CAST")
class l(kind: Int) : Comparator<Any> by (
    if (kind == 5) compareByDescending<File> { it.lastModified() }.thenBy { it.path }
    else compareBy<LibraryItem> { it.media.startDateYear == null }.thenBy { it.media.startDateYear ?: Int.MAX_VALUE }
) as Comparator<Any>
