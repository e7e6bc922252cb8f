package app.sync

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.anilist.ScoreFormat
import app.library.AppContainer
import app.library.AppUtils
import app.model.LibraryItem
import app.cache.queries.ConverterUtils
import app.library.AppUtils.Companion.trimmedNonBlankDistinct

// This file shows part of the class AniListSyncQueue. This part holds the recommendation
// update and preparation flows. It uses these members declared in the other parts:
// suspend fun syncFilteredList(userName: String, media: AnilistMedia, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?, customListsOverride: List<String>, recommendationCustomListNames: List<String>, recommendationScoreFormat: ScoreFormat, hiddenFromStatus: Boolean?)
// suspend fun finishRecommendations(userName: String)
// suspend fun saveMediaEntries(title: String?, isLocalFallback: Boolean, mediaId: Int, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?, customListsOverride: List<String>, hiddenFromStatus: Boolean?, recommendationScoreFormat: ScoreFormat, fallbackEntry: AnilistListEntry, updatedAt: Long): SyncedOrQueuedEntry
// suspend fun fetchNames(userName: String, names: List<String>)
// suspend fun fetchCustomListOrLocal(userName: String, refresh: Boolean, tags: ArrayList<String>): List<String>
class AniListSyncQueue(
    val services: AppContainer,
) {
    suspend fun updateRecommendations(
        userName: String,
        refresh: Boolean,
        mediaItems: ArrayList<AnilistMedia>,
        customName: String,
        existingTags: List<String>,
        existingItems: List<LibraryItem>,
        recommendationScoreFormat: ScoreFormat,
    ): LibraryBatchMutationData {
        // A blank or whitespace-only name falls back to the default list name, so every
        // recommended item always gets some custom list.
        val name = customName.trim().ifBlank { "Renvono recommendations" }
        val normalizedName = listOf(name).trimmedNonBlankDistinct().first()
        val namesForFetch = (existingTags + normalizedName).trimmedNonBlankDistinct()
        val currentCustomListNames = fetchCustomListOrLocal(
            userName,
            refresh,
            namesForFetch,
        )
        var queuedCount = 0
        // If two existing items share a media id, the last one wins.
        val existingByMediaId = existingItems.associateBy { it.media.id }
        // One timestamp is shared by every write in this batch. Entries store it in whole seconds,
        // so 12345678 ms becomes 12345.
        val updatedAt = System.currentTimeMillis()
        // distinctBy keeps the first occurrence of each media id, so a title listed twice is
        // written and counted only once.
        val rebuiltItems = mediaItems
            .distinctBy { it.id }
            .map { media ->
                val existing = existingByMediaId[media.id]
                val merged =
                    if (existing != null) {
                        // An item already in the library keeps its status, progress, score and
                        // notes. Only the recommendation list is added and the timestamp
                        // refreshed.
                        existing.entry.copy(
                            customLists = (existing.entry.customLists + normalizedName).trimmedNonBlankDistinct(),
                            updatedAtEpochSeconds = updatedAt / 1000L,
                        )
                    } else {
                        // The new entry's id is the negated media id (media 4521 gets -4521), so
                        // it cannot reuse a positive id.
                        AnilistListEntry(
                            id = -media.id,
                            mediaId = media.id,
                            status = ListStatus.PLANNING,
                            progress = 0,
                            score = null,
                            notes = null,
                            isPrivate = false,
                            customLists = listOf(normalizedName),
                            updatedAtEpochSeconds = updatedAt / 1000L,
                            hiddenFromStatusLists = true,
                        )
                    }
                // The media and entry are written locally before saveMediaEntries runs, so the
                // local rows exist even if the remote save is queued.
                val mediaEntity = ConverterUtils.mediaToEntity(media, updatedAt)
                services.repositories.mediaRepository().upsert(mediaEntity)
                services.repositories.sourceSyncer().update(ConverterUtils.entryToEntity(merged, updatedAt))
                // For existing entries these fields are passed as null, so only the custom lists
                // and the hidden flag are sent. New entries send every field.
                val savedEntry = saveMediaEntries(
                    title = if (refresh) userName else null,
                    isLocalFallback = refresh,
                    mediaId = media.id,
                    status = if (existing == null) merged.status else null,
                    progress = if (existing == null) merged.progress else null,
                    score = if (existing == null) merged.score else null,
                    notes = if (existing == null) merged.notes else null,
                    isPrivate = if (existing == null) merged.isPrivate else null,
                    customListsOverride = merged.customLists,
                    hiddenFromStatus = merged.hiddenFromStatusLists,
                    recommendationScoreFormat = recommendationScoreFormat,
                    fallbackEntry = merged,
                    updatedAt = updatedAt,
                )
                // This counts only entries that were queued rather than saved at once.
                if (savedEntry.queued) queuedCount++
                LibraryItem(media = media, entry = savedEntry.entry)
            }
        services.syncState.recordSync(updatedAt)
        return LibraryBatchMutationData(currentCustomListNames, rebuiltItems, queuedCount)
    }

    suspend fun prepareRecommendations(
        userName: String,
        items: List<LibraryItem>,
        customNames: List<String>,
        recommendationScoreFormat: ScoreFormat,
    ): List<String> {
        val itemCustomNames = items.flatMap { it.entry.customLists }
        val namesForRecommendations = (customNames + itemCustomNames).trimmedNonBlankDistinct()
        // The extra name fetch is skipped when the items' lists add nothing beyond customNames.
        if (namesForRecommendations != customNames.trimmedNonBlankDistinct()) {
            fetchNames(userName, namesForRecommendations)
        }
        items.forEach { item ->
            val entry = item.entry
            syncFilteredList(
                userName = userName,
                media = item.media,
                status = entry.status,
                progress = entry.progress,
                score = entry.score,
                notes = entry.notes,
                isPrivate = entry.isPrivate,
                customListsOverride = entry.customLists,
                recommendationCustomListNames = namesForRecommendations,
                recommendationScoreFormat = recommendationScoreFormat,
                hiddenFromStatus = entry.hiddenFromStatusLists,
            )
        }
        return finishRecommendations(userName)
    }

}
