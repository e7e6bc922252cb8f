package app.sync

import android.util.Log
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistRecommendation
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.cache.queries.AnilistRecommendation as CachedRecommendation
import app.cache.queries.toJobEntity
import app.cache.queries.toScopedEntity
import app.download.model.DataConverter
import app.library.AppContainer
import app.data.AppRepositories

data class ExternalMangaLookupState(
    val messageRes: Int,
    val match: ExternalMangaMatch? = null
)

data class SyncResult(
    val success: Boolean,
    val messageRes: Int,
    val entry: ListEntity? = null
)

data class MediaDetailsData(
    val media: AnilistMedia,
    val listEntry: AnilistListEntry?,
    val recommendations: List<AnilistRecommendation>,
    val recommendationPage: Int,
    val recommendationHasNextPage: Boolean
)

data class RecommendationPageData(
    val page: Int,
    val recommendations: List<AnilistRecommendation>,
    val hasNextPage: Boolean
)

/**
 * Coordinates AniList data: fetching, caching, parsing, and syncing user library changes.
 */
class AniListSyncQueue(
    private val services: AppContainer,
    private val store: AppRepositories
) {
    suspend fun enrichRecommendations(
        recommendations: ArrayList<AnilistMedia>,
        locale: String,
        prefLang: AnilistTitleLanguage
    ): List<AnilistMedia> {
        // An empty input returns before any fetch or database write.
        if (recommendations.isEmpty()) return emptyList()
        // One timestamp is shared by every entity written in this call.
        val now = System.currentTimeMillis()
        val seenIds = HashSet<Int>()
        // Duplicate ids are dropped before any network call, keeping the first occurrence and the
        // input order; ids [5, 7, 5] fetch 5 and 7 once each.
        val drafts = buildList {
            recommendations.forEach { media ->
                if (seenIds.add(media.id)) add(media)
            }
        }

        val medias = buildList {
            drafts.forEach { media ->
                val full = try {
                    services.anilistClient.getMangaById(media.id, locale)
                        ?.let { DataConverter.localizeMedia(it, prefLang) }
                } catch (error: Throwable) {
                    Log.w("RenvonoAniListData", "Failed to enrich recommendation media ${media.id}", error)
                    null
                } ?: DataConverter.localizeMedia(media, prefLang)
                add(full)
            }
        }
        val entities = medias.map { it.toJobEntity(now) }
        services.repositories.jobRepository.insertAll(entities)
        return medias
    }

    suspend fun loadMediaDetails(
        mediaId: Int,
        locale: String,
        scoreFormat: SortOrder,
        prefLang: AnilistTitleLanguage
    ): MediaDetailsData {
        // One timestamp is shared by the media, its recommendations and the list entry written
        // below.
        val now = System.currentTimeMillis()
        // First recommendation page, 18 per page
        val detailsResponse = services.anilistClient.fetchMediaDetails(
            mediaId,
            locale,
            scoreFormat,
            1,
            18
        )
        val media = DataConverter.localizeMedia(detailsResponse.media, prefLang)
        val recommendations = detailsResponse.recommendationPage.recommendations.map { recommendation ->
            AnilistRecommendation(
                media = DataConverter.localizeMedia(recommendation.media, prefLang),
                rating = recommendation.rating
            )
        }
        val listEntry = detailsResponse.listEntry

        val jobRepository = services.repositories.jobRepository
        jobRepository.insert(media.toJobEntity(now))
        jobRepository.insertAll(recommendations.map { it.media.toJobEntity(now) })
        services.repositories.chapterStore.refreshDetailData(mediaId)
        services.repositories.chapterStore.saveRecommendations(
            recommendations.map { recommendation ->
                CachedRecommendation(mediaId, recommendation.media.id, recommendation.rating, now)
            }
        )
        // Without a list entry for this media, nothing is written to sourceSyncer.
        listEntry?.let { entry ->
            services.repositories.sourceSyncer.update(entry.toScopedEntity(now))
        }

        return MediaDetailsData(
            media = media,
            listEntry = listEntry,
            recommendations = recommendations,
            recommendationPage = detailsResponse.recommendationPage.currentPage,
            recommendationHasNextPage = detailsResponse.recommendationPage.hasNextPage
        )
    }

    suspend fun loadRecommendationPage(
        mediaId: Int,
        page: Int,
        locale: String,
        prefLang: AnilistTitleLanguage
    ): RecommendationPageData {
        // Page size 18 matches the first page fetched in loadMediaDetails, so later pages continue
        // from it without gaps or overlaps.
        val response = services.anilistClient.getMediaRecommendations(
            mediaId = mediaId,
            page = page,
            perPage = 18,
            locale = locale
        )
        val now = System.currentTimeMillis()
        val localizedRecommendations = response.recommendations.map { recommendation ->
            AnilistRecommendation(
                media = DataConverter.localizeMedia(recommendation.media, prefLang),
                rating = recommendation.rating
            )
        }
        services.repositories.jobRepository.insertAll(
            localizedRecommendations.map { recommendation ->
                recommendation.media.toJobEntity(now)
            }
        )
        services.repositories.chapterStore.saveRecommendations(
            localizedRecommendations.map { recommendation ->
                CachedRecommendation(mediaId, recommendation.media.id, recommendation.rating, now)
            }
        )
        // Returns the page the server reported, which may differ from the requested one.
        return RecommendationPageData(
            page = response.currentPage,
            recommendations = localizedRecommendations,
            hasNextPage = response.hasNextPage
        )
    }

}
