package app.sync

import android.util.Log
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.EntryAction
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.download.model.DataConverter
import app.library.AppContainer
import app.model.LibraryItem
import app.cache.queries.EntryInsertRequest
import data.toListEntryEntity
import data.toMediaEntity
import mutation.createEntrySaveMutation
import repository.AppRepositories

class AniListSyncQueue(
    val services: AppContainer,
    val store: AppRepositories
) {
    suspend fun syncLibraryAndStore(
        userName: String,
    ): SyncedLibraryData {
        val viewer = services.aniListClient.getViewer(userName)
        val entries = services.aniListClient.getMangaListEntries(userName, viewer.page, viewer.sortOrder)
        val normalizedEntries = entries.map { (media, entry) ->
            DataConverter.normalizeMedia(media, viewer.titleLanguage) to entry
        }
        // One timestamp is shared by the media rows, the entry rows and the sync marker of this
        // run.
        val syncedAtMillis = System.currentTimeMillis()
        val mediaEntities = normalizedEntries.map { (media, _) ->
            media.toMediaEntity(syncedAtMillis)
        }
        services.database.mediaDao().insertAll(mediaEntities)
        val entryEntities = normalizedEntries.map { (_, entry) ->
            entry.toListEntryEntity(syncedAtMillis)
        }
        services.database.listEntryDao().upsertAll(entryEntities)
        val mediaIds = normalizedEntries.map { (_, entry) ->
            entry.mediaId
        }
        // An empty synced list clears every cached entry. `deleteNotIn` is only ever called with a
        // non-empty id list.
        if (mediaIds.isEmpty()) {
            services.database.listEntryDao().deleteAll()
        } else {
            // Drops cached list entries whose media is no longer on the synced list.
            services.database.listEntryDao().deleteNotIn(mediaIds)
        }
        saveViewer(viewer)
        services.syncMarker.markSynced(syncedAtMillis)
        // Sorting happens after storing, so the stored order does not matter.
        val libraryItems = normalizedEntries.map { (media, entry) ->
            LibraryItem(media = media, listEntry = entry)
        }.sortedWith(app.library.sort.RecencyComparator)
        return SyncedLibraryData(viewer, libraryItems, syncedAtMillis)
    }

    suspend fun saveMediaEntries(
        accessToken: String?,
        shouldSync: Boolean,
        mediaId: Int,
        status: ListStatus?,
        progress: Int?,
        score: Double?,
        notes: String?,
        isPrivate: Boolean?,
        customLists: List<String>?,
        hiddenFromStatusLists: Boolean?,
        sortOrder: SortOrder?,
        localEntry: AnilistListEntry,
        queuedAtEpochMillis: Long,
    ): SyncedOrQueuedEntry {
        // With sync off, the local entry is returned as-is and nothing is saved or queued.
        if (!shouldSync) {
            return SyncedOrQueuedEntry(entry = localEntry, queued = false)
        }
        if (accessToken != null) {
            // A `return` inside `onSuccess` leaves `saveMediaEntries` at once, because the lambda
            // is inline. Only a failure falls through to the queueing below.
            runCatching {
                saveMediaEntry(
                    accessToken,
                    mediaId,
                    status,
                    progress,
                    score,
                    notes,
                    isPrivate,
                    customLists,
                    hiddenFromStatusLists,
                    sortOrder,
                )
            }.onSuccess { remoteEntry ->
                return SyncedOrQueuedEntry(entry = remoteEntry, queued = false)
            }.onFailure { network ->
                Log.w("RenvonoAniListData", "AniList batch save failed for $mediaId; queued", network)
            }
        }
        // Without a token, or after a failed save, the change is queued for a later retry.
        val mutation = createEntrySaveMutation(
            mediaId,
            status,
            progress,
            score,
            notes,
            isPrivate,
            customLists,
            hiddenFromStatusLists,
            queuedAtEpochMillis,
        )
        services.database.pendingMutationDao().enqueue(
            EntryInsertRequest(
                mutation.key,
                EntryAction.SAVE_MEDIA_LIST_ENTRY,
                mutation.mediaId,
                mutation.payload,
                0,
                mutation.createdAtMillis,
                mutation.updatedAtMillis,
            )
        )
        // `queued = true` means the returned entry is only local and not yet confirmed remotely.
        return SyncedOrQueuedEntry(entry = localEntry, queued = true)
    }

    suspend fun syncProgress(
        media: AnilistMedia,
        progress: Int,
        status: ListStatus?,
        accessToken: String?,
        sortOrder: SortOrder?,
    ): SyncedListEntryData? {
        // Taken before the network call, this time stamps both the cached row and any queued
        // mutation.
        val queuedAtEpochMillis = System.currentTimeMillis()
        // A progress of zero or less counts as no progress update.
        val targetProgress = progress.takeIf { chapterNumber ->
            chapterNumber > 0
        }

        // With neither progress nor status there is nothing to save, so nothing is sent or queued.
        if (targetProgress == null && status == null) {
            return null
        }

        if (accessToken == null) {
            enqueueEntryUpdate(
                media.id,
                targetProgress,
                status,
                queuedAtEpochMillis,
            )
            return null
        }
        return runCatching {
            // `hiddenFromStatusLists` is sent as false only when a status is given. Otherwise it
            // stays null like the other untouched fields.
            saveMediaEntry(
                accessToken,
                media.id,
                status,
                targetProgress,
                null,
                null,
                null,
                null,
                status?.let { false },
                sortOrder,
            )
        }.onSuccess { entry ->
            services.database.listEntryDao().upsert(entry.toListEntryEntity(queuedAtEpochMillis))
        }.onFailure { network ->
            Log.w("RenvonoAniListData", "AniList progress sync failed for ${media.id}", network)
        }.map { entry ->
            SyncedListEntryData(media, entry)
        }.getOrElse {
            // A failed remote save is queued instead of being dropped.
            enqueueEntryUpdate(
                media.id,
                targetProgress,
                status,
                queuedAtEpochMillis,
            )
            // Callers get null both when nothing was sent and when the change was queued.
            null
        }
    }

}
