package app.library

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.model.LibraryItem
import app.model.MainUiState
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.reader.cache.ReaderCache
import app.sync.AniListSyncQueue
import app.sync.CustomListEntriesData
import app.sync.SavedTrackingData

// The names CacheSaveTask (custom-list saves) and SourceCleanupJob (a source's downloads removed) call the sync queue,
// its results, the state and the view model by.

/** The library mode under the name the custom-list save reads it by. */
typealias LibrarySource = LibraryMode

val MainUiState.librarySource: LibraryMode get() = libraryMode

/** The score format the AniList list options name (the list saves send it). */
val MainUiState.listOptions: SortOrder get() = scoreFormat

/** An AniList custom list renamed: its entries move to the new name (groupByTag). */
suspend fun AniListSyncQueue.renameCustomList(token: String, items: List<LibraryItem>, oldName: String, newName: String, entryIds: List<String>, scoreFormat: SortOrder) =
    groupByTag(token, items, oldName, newName, ArrayList(entryIds), scoreFormat)

val CustomListEntriesData.updatedLists: List<String> get() = customLists

@Suppress("UNCHECKED_CAST")
val CustomListEntriesData.localEntries: Map<Int, AnilistListEntry> get() = updatedEntries.filterValues { it != null } as Map<Int, AnilistListEntry>

/** A title's custom lists saved to AniList (syncFilteredList). */
suspend fun AniListSyncQueue.saveRemoteCustomLists(
    token: String, media: AnilistMedia, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?,
    customLists: List<String>, customListNames: List<String>, scoreFormat: SortOrder?, hiddenFromStatusLists: Boolean?,
) = syncFilteredList(token, media, status, progress, score, notes, isPrivate, customLists, customListNames, scoreFormat, hiddenFromStatusLists)

/** A title's custom lists saved in the local library (saveLocalTracking). */
suspend fun AniListSyncQueue.saveLocalCustomLists(
    media: AnilistMedia, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean,
    customLists: List<String>, customListNames: List<String>, hiddenFromStatusLists: Boolean?,
) = saveLocalTracking(media, status, progress, score, notes, isPrivate, ArrayList(customLists), ArrayList(customListNames), hiddenFromStatusLists)

val SavedTrackingData.customLists: List<String> get() = knownCustomLists

/** A library row's media id (the library's ids after a save). */
val LibraryItem.id: Int get() = media.id

/** The source the open title is bound to (SourceCleanupJob names it in its message when no listed source has its id). */
fun MainUiState.findInstalledSource() = defaultSource()

/** The downloads' state read again after a removal (the storage summary). */
suspend fun MainViewModel.loadRecommendations() = refreshDownloadState()

/** The reader's page prefetch as SourceCleanupJob's prefetch kind passes it on (its arguments held nullable). */
@Suppress("UNCHECKED_CAST")
suspend fun ReaderCache.prefetchPages(source: SourceDescriptor?, mediaId: Int, chapter: SourceChapter?, pages: ArrayList<Any>?, sourceId: Long) =
    prefetchPages(source!!, mediaId, chapter!!, pages as ArrayList<ReaderPage>, sourceId)
