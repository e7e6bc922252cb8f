package app.sync

import android.content.SharedPreferences
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.CachePolicy
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.anilist2.CacheRequest
import app.cache.queries.entityToMedia
import app.cache.queries.jobToEntity
import app.cache.queries.mediaToEntity
import app.library.AppContainer
import app.library.distinctTrimmed
import app.repository.AppRepositories

class AniListSyncQueue(
    private val services: AppContainer,
    cachePolicy: CachePolicy,
) {
    private val store = AppRepositories()

    suspend fun syncMediaList(
        media: AnilistMedia,
        status: ListStatus?,
        progress: Int?,
        score: Double?,
        notes: String?,
        isPrivate: Boolean,
        customLists: ArrayList<String>,
        customListNames: ArrayList<String>,
        hiddenFromStatusLists: Boolean?,
    ): SavedTrackingData {
        val now = System.currentTimeMillis()
        val cleanedCustomLists = customLists.distinctTrimmed()
        // The entry's own lists are merged into the saved names, so each list it is in also
        // appears there.
        val cleanedCustomListNames = (customListNames + cleanedCustomLists).distinctTrimmed()
        val cachedAnime = services.database.listEntryDao().getEntry(media.id)?.entityToMedia()
        val entry = AnilistListEntry(
            id = cachedAnime?.id ?: -media.id,
            mediaId = media.id,
            status = status,
            progress = progress ?: cachedAnime?.progress ?: 0,
            score = score,
            notes = notes,
            isPrivate = isPrivate,
            customLists = cleanedCustomLists,
            updatedAtEpochSeconds = now / 1000L,
            hiddenFromStatusLists = hiddenFromStatusLists ?: cachedAnime?.hiddenFromStatusLists ?: false,
        )

        services.database.mediaDao().insert(media.jobToEntity(now))
        services.database.listEntryDao().update(entry.mediaToEntity(now))

        services.preferences.setCustomListNames(cleanedCustomListNames)
        services.preferences.setLastUpdatedAt(now)

        return SavedTrackingData(
            customListNames = cleanedCustomListNames,
            entry = entry,
        )
    }

    suspend fun syncFilteredList(
        key: String,
        media: AnilistMedia,
        status: ListStatus?,
        progress: Int?,
        score: Double?,
        notes: String?,
        isPrivate: Boolean?,
        customLists: List<String>,
        customListNames: List<String>,
        sortOrder: SortOrder?,
        hiddenFromStatusLists: Boolean?,
    ): SavedTrackingData {
        val cleanedCustomLists = customLists.distinctTrimmed()
        val cleanedCustomListNames = customListNames.distinctTrimmed()
        // A list counts as present when any name contains it as a substring, so "Fav" is not
        // missing if "Favorites" is known.
        val missingCustomListNames = cleanedCustomLists.filter { cleanedCustomListNames.any { listName -> listName.contains(it) }.not() }

        // Names are fetched with the key only when some list is missing.
        val updatedCustomListNames = if (missingCustomListNames.isEmpty()) {
            cleanedCustomListNames
        } else {
            fetchNames(key, (cleanedCustomListNames + missingCustomListNames).distinctTrimmed())
        }

        val entry = saveMediaEntry(
            mediaListId = media.id,
            status = status,
            progress = progress,
            score = score,
            notes = notes,
            isPrivate = isPrivate,
            customLists = cleanedCustomLists,
            hiddenFromStatusLists = hiddenFromStatusLists,
            sortOrder = sortOrder,
            key = key,
        )
        // The timestamp is taken after saveMediaEntry returns, so the stored rows carry the time
        // after the remote save.
        val now = System.currentTimeMillis()
        services.database.mediaDao().insert(media.jobToEntity(now))
        services.database.listEntryDao().update(entry.mediaToEntity(now))

        services.preferences.setCustomListNames(updatedCustomListNames)

        return SavedTrackingData(
            customListNames = updatedCustomListNames,
            entry = entry,
        )
    }

    fun saveViewer(viewer: CacheRequest) {
        (services.preferences.sharedPreferences as SharedPreferences).edit().putString("anilist.viewer.name", viewer.name).apply()
        (services.preferences.sharedPreferences as SharedPreferences).edit().putString("anilist.viewer.avatar.url", viewer.avatarUrl).apply()
        (services.preferences.sharedPreferences as SharedPreferences).edit().putString("anilist.viewer.banner.image.url", viewer.bannerImageUrl).apply()
        services.preferences.setViewerOptions(viewer.options)
        services.preferences.setViewerListOptions(viewer.listOptions)
        services.preferences.setViewerDisplayOptions(viewer.displayOptions)
        services.preferences.setCustomListNames(viewer.customListNames)
    }

}
