package app.sync

import app.anilist.SortOrder
import app.cache.queries.mediaListToEntity
import app.library.AppContainer
import app.library.filterOutStrings
import app.library.replaceAndDistinct
import app.library.runTransactionSuspending
import app.model.LibraryItem

class AniListSyncQueue(val services: AppContainer) {
    suspend fun collectMatches(
        userName: String,
        syncRemote: Boolean,
        mediaList: ArrayList<LibraryItem>,
        customList: String,
        sortOrder: SortOrder
    ): LibraryBatchMutationData {
        // One timestamp is shared by every item in the batch. Entities and the last-sync marker
        // get it in milliseconds, while updatedAtLocal gets it in seconds.
        val currentTime = System.currentTimeMillis()
        val updatedMediaList = ArrayList<LibraryItem>()
        val removedIds = LinkedHashSet<Int>()
        var syncedCount = 0

        mediaList.forEach { item ->
            val itemCustomLists = filterOutStrings(customList, item.entry.customLists)
            // Entries hidden from status lists that end up in no custom list are removed entirely
            if (item.entry.hiddenFromStatusLists && itemCustomLists.isEmpty()) {
                val changed = deleteEntry(
                    userName = if (syncRemote) userName else null,
                    syncRemote = syncRemote,
                    media = item.entry,
                    currentTime = currentTime
                )
                // Only counts removals that deleteEntry reports as changed.
                if (changed) syncedCount += 1

                // The local row is deleted even when deleteEntry reports no change, so the item
                // still lands in removedIds.
                runTransactionSuspending(
                    services.syncers.current().database,
                    false,
                    true
                ) { connection ->
                    connection.prepare("DELETE FROM media_list WHERE media_id = ?").use { statement ->
                        statement.bindLong(1, item.media.id.toLong())
                        statement.step()
                    }
                }
                removedIds.add(item.media.id)
            } else {
                // updatedAtLocal is whole seconds, e.g. 12_345_678 ms becomes 12_345.
                val preparedEntry = item.entry.copy(
                    customLists = itemCustomLists,
                    updatedAtLocal = currentTime / 1000L
                )

                val entity = mediaListToEntity(mediaList = preparedEntry, currentTime = currentTime)
                services.syncers.current().update(entity)

                val query = saveMediaEntries(
                    userName = if (syncRemote) userName else null,
                    syncRemote = syncRemote,
                    mediaId = item.media.id,
                    status = null,
                    progress = null,
                    rating = null,
                    notes = null,
                    isPrivate = null,
                    customLists = preparedEntry.customLists,
                    hiddenFromStatusLists = preparedEntry.hiddenFromStatusLists,
                    sortOrder = sortOrder,
                    entry = preparedEntry,
                    currentTime = currentTime
                )

                if (query.saved) {
                    syncedCount += 1
                }

                // Uses the entry returned by saveMediaEntries, not preparedEntry, so callers see
                // whatever the save produced.
                updatedMediaList.add(item.copy(entry = query.entry))
            }
        }

        // Recorded even when mediaList is empty or nothing was saved.
        services.libraryStore.setLastSync(currentTime)

        return LibraryBatchMutationData(
            customLists = services.libraryStore.customLists(),
            updatedMediaList = updatedMediaList,
            removedIds = removedIds,
            itemsSyncedCount = syncedCount
        )
    }

    suspend fun groupByTag(
        userName: String,
        mediaList: List<LibraryItem>,
        prevTag: String,
        newTag: String,
        customListIds: ArrayList<Int>,
        sortOrder: SortOrder
    ): CustomListEntriesData {
        val customLists = fetchNames(userName, customListIds)

        val libraryItems: List<LibraryItem> = run {
            mediaList.filter { item ->
                val customList = item.entry.customLists
                // Entries with no custom lists are never matched.
                while (customList.isEmpty()) {
                    return@filter false
                }
                for (i in customList.indices) {
                    // Substring match, so any list name containing prevTag selects the item, not
                    // only an exact name.
                    if (customList.get(i).contains(prevTag))
                        return@filter true
                }
                return@filter false
            }
        }


        // Keyed by media id. If the same id appears twice, the later save wins.
        val updatedEntries = libraryItems.associate { item ->
            val targetCustomList = replaceAndDistinct(
                customLists = item.entry.customLists,
                oldItem = prevTag,
                newItem = newTag
            )

            val entry = saveMediaEntry(
                userName = userName,
                mediaId = item.media.id,
                status = null,
                progress = null,
                rating = null,
                notes = null,
                isPrivate = null,
                customLists = targetCustomList,
                hiddenFromStatusLists = item.entry.hiddenFromStatusLists,
                sortOrder = sortOrder,
            )

            item.media.id to entry
        }

        return CustomListEntriesData(
            customLists = customLists,
            entries = updatedEntries
        )
    }
}
