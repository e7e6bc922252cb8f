package app.sync

import app.anilist.AnilistTitleLanguage
import app.anilist.EntryAction
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.anilist2.CacheRequest
import app.library.AppContainer
import app.library.ChapterStore
import app.model.RecentReadingProgress
import app.work4.SyncMutations
import app.cache.queries.ConverterUtils
import app.cache.queries.EntryInsertRequest
import org.json.JSONObject

class AniListSyncQueue(
    val services: AppContainer
) {
    suspend fun saveEntryFromJson(
        userName: String,
        request: EntryInsertRequest,
        language: AnilistTitleLanguage,
        sortOrder: SortOrder
    ): SyncedListEntryData? {
        return when (request.type) {
            EntryAction.SAVE_MEDIA_LIST_ENTRY -> {
                val payload = JSONObject(request.payloadJson)
                // A missing or JSON-null "customLists" key yields null, so the saved entry keeps
                // its lists as they are. An empty array yields an empty list, and blank names are
                // dropped.
                val customLists = if (payload.has("customLists") && !payload.isNull("customLists")) {
                    payload.optJSONArray("customLists")?.let { array ->
                        buildList {
                            for (index in 0 until array.length()) {
                                array.optString(index).trim().takeIf(String::isNotBlank)?.let(::add)
                            }
                        }
                    }
                } else {
                    null
                }
                if (!customLists.isNullOrEmpty()) {
                    val current = services.customLists.names()
                    val merged = ChapterStore.distinctTrimmedStrings(current + customLists)
                    // Only push the names when the entry adds lists not known yet
                    if (merged != ChapterStore.distinctTrimmedStrings(current)) {
                        fetchNames(userName, merged)
                    }
                }
                // Each field checks has() and isNull() first, so a missing key passes null rather
                // than the opt* default (0, 0.0, "" or false).
                val entry = saveMediaEntry(
                    userName = userName,
                    mediaId = request.mediaId,
                    status = if (payload.has("status") && !payload.isNull("status")) {
                        // An unrecognised status string becomes null instead of throwing, so one
                        // bad value does not fail the whole saved request.
                        payload.optString("status").let { runCatching { ListStatus.valueOf(it) }.getOrNull() }
                    } else {
                        null
                    },
                    progress = if (payload.has("progress") && !payload.isNull("progress")) payload.optInt("progress") else null,
                    score = if (payload.has("score") && !payload.isNull("score")) payload.optDouble("score") else null,
                    notes = if (payload.has("notes") && !payload.isNull("notes")) payload.optString("notes") else null,
                    isPrivate = if (payload.has("private") && !payload.isNull("private")) payload.optBoolean("private") else null,
                    customLists = customLists,
                    hiddenFromStatusLists = if (payload.has("hiddenFromStatusLists") && !payload.isNull("hiddenFromStatusLists")) {
                        payload.optBoolean("hiddenFromStatusLists")
                    } else {
                        null
                    },
                    sortOrder = sortOrder
                )
                val updatedAt = System.currentTimeMillis()
                // Media is absent when the job row is not stored locally. The entry is still
                // written and returned with a null media.
                val media = services.repositories.jobRepository().jobById(request.mediaId)?.let {
                    ConverterUtils.entityToJob(it, language)
                }
                services.repositories.sourceSyncer().update(
                    ConverterUtils.mediaToEntity(
                        media = entry,
                        updatedAt = updatedAt
                    )
                )
                SyncedListEntryData(media = media, entry = entry)
            }

            EntryAction.DELETE_MEDIA_LIST_ENTRY -> {
                val payload = JSONObject(request.payloadJson)
                // A missing, zero or negative entryId skips the remote delete. The local entry is
                // removed either way.
                payload.optInt("entryId", 0).takeIf { it > 0 }?.let { entryId ->
                    services.aniListClient.deleteMediaListEntry(entryId, userName)
                }
                services.repositories.sourceSyncer().deleteEntry(request.mediaId)
                null
            }
        }
    }

    suspend fun enqueueEntryUpdate(
        mediaId: Int,
        progress: Int?,
        status: ListStatus?,
        updatedAtEpochMillis: Long
    ) {
        val request = SyncMutations.buildSyncMutation(
            mediaId = mediaId,
            status = status,
            progress = progress,
            updatedAtEpochMillis = updatedAtEpochMillis,
            hiddenFromStatusLists = if (status != null) false else null
        )
        services.repositories.syncMutationDao().insert(
            EntryInsertRequest(
                mutationId = request.id,
                type = EntryAction.SAVE_MEDIA_LIST_ENTRY,
                mediaId = request.mediaId,
                payloadJson = request.payloadJson,
                attemptCount = 0,
                nextAttemptAtEpochMillis = request.nextAttemptAtEpochMillis,
                createdAtEpochMillis = request.createdAtEpochMillis
            )
        )
    }

    suspend fun buildListItems(limit: Int, language: AnilistTitleLanguage): List<RecentReadingProgress> {
        val entries = services.repositories.readingProgressWriter().all(limit).map { entity ->
            ConverterUtils.entityToPage(entity)
        }
        // Returning early avoids loading every job row when there is no progress to show.
        if (entries.isEmpty()) {
            return emptyList()
        }
        // All jobs are loaded once and indexed by id, so each progress entry is matched by a map
        // lookup.
        val mediaById = services.repositories.jobRepository().loadAll()
            .associateBy { it.id }
        return entries.mapNotNull { progress ->
            val media = mediaById[progress.mediaId]?.let { ConverterUtils.entityToJob(it, language) } ?: return@mapNotNull null
            RecentReadingProgress(
                media = media,
                progress = progress,
                chapter = services.repositories.bindingDao().findChapter(progress.chapterUrl)?.let { ConverterUtils.entityToSource(it) }
            )
        }
    }

    suspend fun fetchEntryById(accessToken: String): CacheRequest {
        val viewer = services.aniListClient.getViewer(accessToken)
        // The viewer is stored before it is returned, so callers see it already saved.
        saveViewer(viewer)
        return viewer
    }
}
