package app.sync

import app.anilist.AnilistTitleLanguage
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.anilist2.CacheRequest
import app.cache.queries.ConverterUtils
import app.library.AppContainer
import app.library.AppUtils
import app.model.LibraryItem
import app.library.AppUtils.Companion.trimmedNonBlankDistinct

// This file shows part of the CacheRepository class: the parts that process, fetch and
// save library items and their list entries. The members it relies on, declared elsewhere:
// fun saveViewer(request: CacheRequest)
// suspend fun saveMediaEntries(query: String?, flag: Boolean, mediaId: Int, status: ListStatus?, score: Int?, progress: Double?, notes: String?, isPrivate: Boolean?, customLists: List<String>, hidden: Boolean?, sortOrder: SortOrder?, entry: AnilistListEntry, now: Long): Integrator
// suspend fun fetchCustomListOrLocal(query: String, flag: Boolean, names: ArrayList<String>): List<String>
class CacheRepository(val services: AppContainer) {
    suspend fun processItems(query: String, flag: Boolean, list: ArrayList<LibraryItem>, listStatus: ListStatus, sortOrder: SortOrder): PageResult {
        val now = System.currentTimeMillis()
        var counter = 0
        val out = ArrayList<LibraryItem>(list.size)
        for (item in list) {
            val entry = item.entry
            // Epoch seconds come from the same millisecond clock as the entity, e.g. 12_345 ms
            // gives 12 s.
            val updated = entry.copy(status = listStatus, updatedAtEpochSeconds = now / 1000L)
            val entity = ConverterUtils.toListEntryEntity(updated, now)
            // The local row is written before saveMediaEntries runs.
            services.sourceSyncer.listEntryDao().update(entity)
            val queryFilter = if (flag) query else null
            // Only status and custom lists are passed, and hidden is forced to false, so changing
            // status always unhides the entry.
            val result = saveMediaEntries(queryFilter, flag, item.media.id, listStatus, null, null, null, null, entry.customLists, false, sortOrder, updated, now)
            if (result.queued) counter++
            out.add(item.copy(entry = result.entry))
        }
        // The last sync time uses the same now as every entry.
        services.libraryStore.setLastSync(now)
        return PageResult(services.libraryStore.getAll(), out, counter, 4)
    }

    suspend fun fetchNames(query: String, names: List<String>): List<String> {
        val list1 = names.trimmedNonBlankDistinct()
        val collection = services.aniListClient.updateCustomLists(query, list1)
        // An empty remote result falls back to the local names, so the stored list is never
        // replaced by nothing.
        val result = (if (collection.isNotEmpty()) collection else list1).trimmedNonBlankDistinct()
        services.libraryStore.saveAll(result)
        return result
    }

    suspend fun fetchOne(query: String, sortOrder: SortOrder): CacheRequest {
        val x = services.aniListClient.updateUserPreferences(query, null, sortOrder)
        saveViewer(x)
        return x
    }

    suspend fun fetchByLevel(query: String, language: AnilistTitleLanguage): CacheRequest {
        val x = services.aniListClient.updateUserPreferences(query, language, null)
        saveViewer(x)
        return x
    }

    suspend fun loadPage(query: String, flag: Boolean, items: ArrayList<LibraryItem>, searchText: String, names: List<String>, sortOrder: SortOrder): PageResult {
        // If the search text yields no name, the given names are returned with no items, and
        // nothing is fetched or saved.
        val first = listOf(searchText.trim()).trimmedNonBlankDistinct().firstOrNull() ?: return PageResult(names, emptyList(), 0, 12)
        val list3 = (names + first).trimmedNonBlankDistinct()
        val fetched = fetchCustomListOrLocal(query, flag, list3)
        val now = System.currentTimeMillis()
        var counter = 0
        val out = ArrayList<LibraryItem>(items.size)
        for (item in items) {
            val entry = item.entry
            // The new name is appended to each entry's lists, so every item in the page ends up in
            // that list.
            val updated = entry.copy(customLists = (entry.customLists + first).trimmedNonBlankDistinct(), updatedAtEpochSeconds = now / 1000L)
            val entity = ConverterUtils.toListEntryEntity(updated, now)
            services.sourceSyncer.listEntryDao().update(entity)
            val queryFilter = if (flag) query else null
            // Unlike processItems, this keeps the entry's own hidden flag and passes null for
            // status, so only the custom lists change.
            val result = saveMediaEntries(queryFilter, flag, item.media.id, null, null, null, null, null, updated.customLists, updated.hiddenFromStatusLists, sortOrder, updated, now)
            if (result.queued) counter++
            out.add(item.copy(entry = result.entry))
        }
        services.libraryStore.setLastSync(now)
        return PageResult(fetched, out, counter, 4)
    }
}
