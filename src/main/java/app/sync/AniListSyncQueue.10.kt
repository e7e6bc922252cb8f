package app.sync

import android.util.Log
import app.anilist.AdvancedScores
import app.anilist.AnilistListEntry
import app.anilist.AnilistListStatus
import app.anilist.AnilistMedia
import app.library.AppContainer
import app.library.AppUtils
import app.model.LibraryItem
import data.toEntity
import data.toListEntry
import kotlin.math.max
import app.library.AppUtils.Companion.trimmedNonBlankDistinct
import app.library.AppUtils.Companion.replaceWithCaseInsensitive

// Keeps the local AniList list entries in step with custom-list renames and progress changes.
internal class AniListSyncQueue(
    private val services: AppContainer,
) {
    suspend fun buildEntryMap(
        localEntries: List<LibraryItem>,
        previousListName: String,
        nextListName: String,
        localLists: ArrayList<String>,
    ): CustomListEntriesData {
        val trimmedLists = copyListToCache(localLists)
        val timestamp = System.currentTimeMillis()
        val changedEntries = mutableListOf<LibraryItem>()
        for (item in localEntries) {
            // Matches any list name that contains previousListName, not only an exact match.
            if (!item.entry.customLists.any { name -> name.contains(previousListName) }) continue
            changedEntries += item
        }
        // Keyed by media id, so if two items share one, the later one wins in the map; every item
        // is still written to the database.
        val changedById = changedEntries.associate { item ->
            val entry = item.entry
            val updatedEntry = entry.copy(
                customLists = entry.customLists.replaceWithCaseInsensitive(
                    targetName = previousListName,
                    replacement = nextListName,
                ),
                updatedAtEpochSeconds = timestamp / 1000,
            )
            services.database.listEntryDao().update(updatedEntry.toEntity(timestamp))
            item.media.id to updatedEntry
        }
        return CustomListEntriesData(trimmedLists, changedById)
    }

    internal suspend fun fetchCustomListOrLocal(
        username: String?,
        hasToken: Boolean,
        localLists: ArrayList<String>,
    ): List<String> {
        // Without a token or username the local names are used, after trimming, de-duplicating and
        // caching them.
        if (!hasToken || username == null) return copyListToCache(localLists)
        // Any failure falls back to the local names instead of propagating.
        return runCatching { fetchNames(username, localLists) }
            .getOrElse { error ->
                Log.w(RenvonoAniListDataTag, "AniList custom list update failed; using local list", error)
                copyListToCache(localLists)
            }
    }

    internal suspend fun saveMediaEntry(
        token: String,
        mediaId: Int,
        status: AnilistListStatus?,
        progress: Int?,
        score: Double?,
        notes: String?,
        isPrivate: Boolean?,
        customLists: List<String>?,
        hiddenFromStatusLists: Boolean?,
        advancedScoringValues: AdvancedScores,
    ): AnilistListEntry = services.api.saveMediaListEntry(
        token = token,
        mediaId = mediaId,
        status = status,
        progress = progress,
        score = score,
        notes = notes,
        isPrivate = isPrivate,
        customLists = customLists,
        hiddenFromStatusLists = hiddenFromStatusLists,
        advancedScoringValues = advancedScoringValues,
    ).also { entry ->
        services.database.listEntryDao().update(entry.toEntity(System.currentTimeMillis()))
    }

    /**
     * Also overwrites the stored custom list names, not just the returned copy.
     */
    fun copyListToCache(values: List<String>): ArrayList<String> {
        val copy = values.trimmedNonBlankDistinct()
        services.preferences.setCustomListNames(copy)
        return copy
    }

    internal suspend fun recordProgressUpdate(
        media: AnilistMedia,
        requestedProgress: Int,
        requestedStatus: AnilistListStatus?,
    ): SyncedListEntryData? {
        val timestamp = System.currentTimeMillis()
        val source = services.database.listEntryDao()
        val local = source.findByMediaId(media.id)?.toListEntry()
        // Progress never moves backwards and negative requests count as 0: requested 3 with local
        // 5 stores 5, requested -2 with no local entry stores 0.
        val mergedProgress = max(requestedProgress.coerceAtLeast(0), local?.progress ?: 0)
        // An explicitly requested status always clears the hidden-from-status-lists flag; without
        // one, the local flag is kept.
        val hiddenFromStatusLists = requestedStatus == null && (local?.hiddenFromStatusLists ?: false)
        val status = requestedStatus ?: local?.status ?: AnilistListStatus.CURRENT
        // Returns null when progress, status and hidden flag all match the local entry, so nothing
        // is written.
        if (
            local != null &&
            mergedProgress == local.progress &&
            status == local.status &&
            hiddenFromStatusLists == local.hiddenFromStatusLists
        ) {
            return null
        }

        // Without a local entry, the id is the negated media id.
        val optimisticEntry = AnilistListEntry(
            id = local?.id ?: -media.id,
            mediaId = media.id,
            status = status,
            progress = mergedProgress,
            score = local?.score,
            notes = local?.notes,
            isPrivate = local?.isPrivate ?: false,
            customLists = local?.customLists.orEmpty(),
            updatedAtEpochSeconds = timestamp / 1000,
            hiddenFromStatusLists = hiddenFromStatusLists,
        )

        services.database.mediaDao().insert(media.toEntity(timestamp))
        services.database.listEntryDao().update(optimisticEntry.toEntity(timestamp))
        services.preferences.setLastProgressUpdateAt(timestamp)
        return SyncedListEntryData(media = media, entry = optimisticEntry)
    }
}

private const val RenvonoAniListDataTag: String = "RenvonoAniListData"
