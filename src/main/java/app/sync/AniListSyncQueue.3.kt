package app.sync

import android.content.SharedPreferences
import app.anilist.AnilistRecommendation
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.library.AppContainer
import app.library.filterOutStrings
import app.model.LibraryItem
import app.repositories.AppRepositories

/*
 * This file is one part of a larger class that queues and syncs AniList library data.
 * This part loads the synced library, loads a library page with its details and
 * recommendations, and counts and searches library matches.
 *
 * Members used here but declared in other parts:
 *   suspend fun fetchNames(query: String, names: List<String>): List<String>
 *   suspend fun deleteEntry(query: String?, matchQuery: Boolean, entry: AnilistListEntry, time: Long): Boolean
 *   suspend fun deleteMediaRows(ids: ArrayList<Int>, flag: Boolean)
 *   suspend fun saveMediaEntry(query: String, mediaId: Int, status: ListStatus?, score: Int?, progress: Double?, notes: String?, flag: Boolean?, customLists: List<String>, hidden: Boolean?, sort: SortOrder): Any?
 */
class AniListSyncQueue(
    val services: AppContainer,
    val store: AppRepositories,
) {
    /**
     * Entries without a cached media row are dropped, and the first entry per media id is kept.
     * Dated media sort first by year, month and day; a missing month or day sorts after known ones
     * in the same year. A missing sync time reads as 0.
     */
    suspend fun loadSyncedLibrary(language: AnilistTitleLanguage): CachedLibraryData {
        val medias = services.storage.jobRepository().loadAll().associateBy { it.id }
        return CachedLibraryData(
            syncedAtEpochMillis = (services.settings.preferences as SharedPreferences)
                .getLong("anilist.library.synced.at", 0L),
            items = services.storage.sourceSyncer().loadAll()
                .mapNotNull { entry ->
                    val entity = medias[entry.mediaId] ?: return@mapNotNull null
                    LibraryItem(
                        media = entity.toDomainAnilistMedia(language),
                        entry = entry.toDomain(),
                    )
                }
                .distinctBy { it.media.id }
                .sortedWith(compareBy<LibraryItem> { it.media.startDate == null }
                    .thenBy { it.media.startDate?.year ?: Int.MAX_VALUE }
                    .thenBy { it.media.startDate?.month ?: Int.MAX_VALUE }
                    .thenBy { it.media.startDate?.day ?: Int.MAX_VALUE }),
        )
    }

    /**
     * Freshness needs media with genres and tags and both timestamps within 604_800_000 ms (7
     * days). Only the first recommendation row's time is checked, and no rows means not fresh.
     * `and` always runs the recommendation query, even when the media is stale.
     */
    suspend fun loadLibraryPage(id: Int, language: AnilistTitleLanguage): CachedMediaDetailsData {
        val now = System.currentTimeMillis()
        val media = services.storage.jobRepository().get(id)
        val entry = services.storage.sourceSyncer().get(id)
        val recommendations = loadEntries(id, language)
        return CachedMediaDetailsData(
            media = media?.toDomainAnilistMedia(language),
            entry = entry?.toDomain(),
            recommendations = recommendations,
            recommendationsPageCount = if (recommendations.isEmpty()) {
                // Page count rounds up over pages of 18, so 37 recommendations give ((37 - 1) /
                // 18) + 1 = 3 pages.
                0
            } else {
                ((recommendations.size - 1) / 18) + 1
            },
            hasNextRecommendationsPage = recommendations.size >= 18,
            // Fresh means both the media details and the recommendations were cached within one week
            isFresh = (media != null && media.genres.isNotEmpty() && media.tags.isNotEmpty() &&
                (now - media.updatedAtEpochMillis) <= 604_800_000L) and
                (services.storage.anilistLink().getRecommendations(id).firstOrNull()?.let {
                    (now - it.updatedAtEpochMillis) <= 604_800_000L
                } == true),
        )
    }

    suspend fun loadEntries(id: Int, language: AnilistTitleLanguage): List<AnilistRecommendation> {
        val rows = services.storage.anilistLink().getRecommendations(id)
        // With no rows, the recommended-media query is skipped.
        if (rows.isEmpty()) return emptyList()

        // Rows keep their stored order; rows whose media is missing are dropped.
        val medias = services.storage.anilistLink().recommendedMedia(id).associateBy { it.id }
        return rows
            .mapNotNull { row ->
                val media = medias[row.mediaId] ?: return@mapNotNull null
                AnilistRecommendation(
                    media = media.toDomainAnilistMedia(language),
                    rating = row.rating,
                )
            }
    }

    suspend fun countLibraryMatches(
        name: String?,
        delete: Boolean,
        removed: ArrayList<LibraryItem>,
        queueBackup: Boolean,
    ): LibraryBatchMutationData {
        // One timestamp is shared by every entry deletion and the stored library sync time.
        val deletedAt = System.currentTimeMillis()
        // Counts only the deletions that returned true; the name is passed only when delete is
        // set.
        val applied = removed.count { item ->
            deleteEntry(
                if (delete) name else null,
                delete,
                item.entry,
                deletedAt,
            )
        }
        // Media rows are removed for every item in removed, whatever each deleteEntry returned.
        deleteMediaRows(
            ArrayList(removed.map { it.media.id }),
            queueBackup,
        )
        services.settings.setLibrarySyncedAt(deletedAt)
        return LibraryBatchMutationData(
            customLists = services.settings.customLists(),
            updatedEntries = emptyList(),
            deletedMediaIds = removed.mapTo(linkedSetOf()) { it.media.id },
            affectedEntries = applied,
        )
    }

    suspend fun searchLibrary(
        token: String,
        values: List<LibraryItem>,
        queueBackup: String,
        hold: ArrayList<String>,
        query: SortOrder,
    ): CustomListEntriesData {
        val name = fetchNames(
            token,
            hold,
        )
        // Matching uses substring containment on list names. Only custom lists and the hidden flag
        // are passed; for a repeated media id, the last result wins.
        val updatedEntries = values
            .filter { item ->
                item.entry.customLists
                    .any { it.contains(queueBackup) }
            }
            .associate { item ->
                item.media.id to saveMediaEntry(
                    token,
                    item.media.id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    filterOutStrings(
                        queueBackup,
                        item.entry.customLists,
                    ),
                    item.entry.hiddenFromStatusLists,
                    query,
                )
            }
        return CustomListEntriesData(
            customLists = name,
            updatedEntries = updatedEntries,
        )
    }

}
