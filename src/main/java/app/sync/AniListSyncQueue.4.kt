package app.sync

import android.util.Log
import app.anilist.AnilistListEntry
import app.anilist.EntryAction
import app.library.AppContainer
import app.library.AppUtils
import app.model.LibraryItem
import app.repository.AppRepositories
import app.cache.queries.EntryInsertRequest
import app.cache.queries.SourceBindingEntity
import data.toEntity
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AniListSyncQueue(
    private val services: AppContainer,
    private val store: AppRepositories,
) {
    // Returns true when the delete was queued for a later retry instead of confirmed remotely.
    private suspend fun deleteEntry(
        token: String?,
        remoteDelete: Boolean,
        entry: AnilistListEntry,
        now: Long,
    ): Boolean {
        val entryId = entry.id
        // Nothing is sent or queued when no remote delete is wanted or the entry has no remote id
        // (0 or below), so false here means "nothing pending".
        if (!remoteDelete || entryId <= 0) return false
        // Without a token the remote call is skipped and the delete goes straight to the queue.
        if (token != null) {
            try {
                // An unconfirmed delete is thrown so it falls into the same queueing path as a
                // network failure.
                if (!services.anilistClient.deleteMediaListEntry(entryId, token)) {
                    throw IllegalStateException("AniList delete did not confirm")
                }
                return false
            } catch (error: Throwable) {
                Log.w("RenvonoAniListData", "AniList batch delete failed for ${entry.mediaId}; queued", error)
            }
        }
        services.database.entryDao().insert(
            EntryInsertRequest(
                id = UUID.randomUUID().toString(),
                action = EntryAction.DELETE_MEDIA_LIST_ENTRY,
                mediaId = entry.mediaId,
                payloadJson = buildJsonObject {
                    // The payload keeps the remote entry id, so a retry does not need the local
                    // entry.
                    put("entryId", entryId)
                }.toString(),
                status = 0,
                createdAt = now,
                updatedAt = now,
            ),
        )
        return true
    }

    private suspend fun groupEntriesByQuery(
        queryName: String,
        names: MutableList<String>,
        found: List<LibraryItem>,
    ): CustomListEntriesData {
        val copy = copyListToCache(names)
        val now = System.currentTimeMillis()
        // This is a substring match on each list name, not an exact match.
        val matched = found.filter { item ->
            item.entry.customLists.any { it.contains(queryName) }
        }
        // If two items share a media id, the later one wins the map slot.
        val entries = matched.associate { item ->
            val cleaned = item.entry.copy(
                customLists = AppUtils.removeTag(queryName, item.entry.customLists),
                updatedAtEpochSeconds = now / 1000,
            )
            services.database.sourceSyncer().update(cleaned.toEntity(now))
            item.media.id to cleaned
        }
        return CustomListEntriesData(copy, entries)
    }

    private suspend fun deleteMediaRows(rawIds: MutableList<Int>, withBindings: Boolean) {
        if (rawIds.isEmpty()) return
        // Bindings are read before deleteBindingsByMediaIds removes them, because their sourceId
        // and seriesUrl are needed to delete the binding rows.
        val bindings = if (withBindings) {
            services.database.readerProgressStore().getAllBindings().filter { it.mediaId in rawIds }
        } else {
            emptyList<SourceBindingEntity>()
        }
        services.database.sourceSyncer().deleteAniListEntriesByMediaIds(
            rawIds,
        )
        if (withBindings) {
            bindings.forEach { binding ->
                services.database.bindingDao().deleteBinding(
                    sourceId = binding.sourceId,
                    seriesUrl = binding.seriesUrl,
                )
            }
            services.database.readerProgressStore().deleteBindingsByMediaIds(
                rawIds,
            )
            services.database.clientHandler().deleteSearchCacheForMediaIds(
                rawIds,
            )
            services.database.readingProgressWriter().deleteProgressByMediaIds(
                rawIds,
            )
            rawIds.forEach { services.downloadScheduler.resumeAt(it) }
        }
    }
}
