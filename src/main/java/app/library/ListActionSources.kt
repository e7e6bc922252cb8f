package app.library

import app.anilist.AnilistMedia
import app.anilist.ScoreFormat
import app.model.LibraryItem
import app.model.MainUiState
import app.sync.AniListSyncQueue
import app.sync.CustomListEntriesData
import app.sync.LibraryBatchMutationData

// ListActionLambda's and BatchCustomListUpdate's names for the sync queue's members and their results.

/** The recommendations import (variant 1): AniListSyncQueue.updateRecommendations; items are AnilistMedia. */
@Suppress("UNCHECKED_CAST")
suspend fun AniListSyncQueue.importRecommendations(
    oauthToken: String?, isLoggedIn: Boolean, updatedItems: ArrayList<Any?>, name: String,
    customLists: List<String>, libraryItems: List<LibraryItem>, scoreFormat: ScoreFormat,
): LibraryBatchMutationData =
    updateRecommendations(oauthToken.orEmpty(), isLoggedIn, updatedItems as ArrayList<AnilistMedia>, name, customLists, libraryItems, scoreFormat)

/** A local custom list delete (variant 0): the name goes from every entry (renamed to none), names keeps the rest. */
@Suppress("UNCHECKED_CAST")
suspend fun AniListSyncQueue.deleteCustomList(name: String, names: ArrayList<Any?>, items: List<LibraryItem>): CustomListEntriesData =
    buildEntryMap(items, name, "", names as ArrayList<String>)

val CustomListEntriesData.libraryItems get() = updatedEntries
val LibraryBatchMutationData.entries get() = updatedItems

/** The state after a custom list delete: AppUtils.withCustomListRemoved. */
fun withTextChanged(state: MainUiState, customLists: List<*>, entries: Map<Int, app.anilist.AnilistListEntry?>, listName: String, message: String) =
    AppUtils.withCustomListRemoved(state, customLists, entries.filterValues { it != null } as Map<Int, app.anilist.AnilistListEntry>, listName, message)
