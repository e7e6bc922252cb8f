/*
 * Keeps a local database copy of the viewer's AniList manga list and pushes user changes to
 * AniList, falling back to a retry queue. Write paths first update the local media and list-entry
 * rows, then call saveMediaEntries. That call returns AniList's entry from saveMediaEntry, returns
 * the local entry untouched when sync is off, or stores a SAVE_MEDIA_LIST_ENTRY row in the
 * mutation table. Deletes go through deleteEntry the same way. syncPending later replays due
 * mutation rows through saveEntryFromJson and reschedules failures with backoff, while custom list
 * names live in preferences and read paths rebuild library items, details and recommendation pages
 * from cached rows.
 */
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
import app.cache.queries.toDomain
import app.cache.queries.toDomainAnilistMedia
import app.library.AppContainer
import app.library.distinctTrimmed
import app.repository.AppRepositories
import android.util.Log
import app.anilist.EntryAction
import app.download.model.DataConverter
import app.model.LibraryItem
import app.cache.queries.EntryInsertRequest
import data.toListEntryEntity
import data.toMediaEntity
import mutation.createEntrySaveMutation
import app.anilist.AnilistRecommendation
import app.anilist.AnilistTitleLanguage
import app.library.filterOutStrings
import app.library.AppUtils
import app.cache.queries.SourceBindingEntity
import data.toEntity
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.cache.queries.AnilistRecommendation as CachedRecommendation
import app.cache.queries.toJobEntity
import app.cache.queries.toScopedEntity
import app.anilist.ScoreFormat
import app.cache.queries.ConverterUtils
import app.library.AppUtils.Companion.trimmedNonBlankDistinct
import kotlin.math.pow
import app.library.ChapterStore
import app.model.RecentReadingProgress
import app.work4.SyncMutations
import org.json.JSONObject
import app.cache.queries.mediaListToEntity
import app.library.replaceAndDistinct
import app.library.runTransactionSuspending
import app.anilist.AdvancedScores
import app.anilist.AnilistListStatus
import data.toListEntry
import kotlin.math.max
import app.library.AppUtils.Companion.replaceWithCaseInsensitive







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




data class ExternalMangaLookupState(
    val messageRes: Int,
    val match: ExternalMangaMatch? = null
)

data class SyncResult(
    val success: Boolean,
    val messageRes: Int,
    val entry: ListEntity? = null
)

/**
 * Coordinates AniList data: fetching, caching, parsing, and syncing user library changes.
 */


// This file shows part of the class AniListSyncQueue. This part holds the recommendation
// update and preparation flows. It uses these members declared in the other parts:
// suspend fun syncFilteredList(userName: String, media: AnilistMedia, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?, customListsOverride: List<String>, recommendationCustomListNames: List<String>, recommendationScoreFormat: ScoreFormat, hiddenFromStatus: Boolean?)
// suspend fun finishRecommendations(userName: String)
// suspend fun saveMediaEntries(title: String?, isLocalFallback: Boolean, mediaId: Int, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?, customListsOverride: List<String>, hiddenFromStatus: Boolean?, recommendationScoreFormat: ScoreFormat, fallbackEntry: AnilistListEntry, updatedAt: Long): SyncedOrQueuedEntry
// suspend fun fetchNames(userName: String, names: List<String>)
// suspend fun fetchCustomListOrLocal(userName: String, refresh: Boolean, tags: ArrayList<String>): List<String>


// Syncs queued AniList entries. Failed entries are rescheduled with exponential backoff plus jitter.






// Keeps the local AniList list entries in step with custom-list renames and progress changes.
class AniListSyncQueue(
    private val services: AppContainer,
    cachePolicy: CachePolicy,
) {
    /**
     * Source of the retry timing used by syncPending: baseDelayMs, maxDelayMs and the random
     * generator for jitter.
     */
    private val store = AppRepositories()

    /**
     * Saves a tracking change on the device only, with no AniList call. Status, progress and the
     * hidden flag fall back to the cached entry and then to CURRENT, 0 and false. Score and notes
     * are taken exactly as given, so null clears them. An entry not yet cached gets the negative
     * media id as its id, so media 42 becomes entry -42, which deleteEntry treats as never having
     * reached AniList.
     */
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
        // The known names also take in every list this entry uses, so a list typed here becomes
        // known without a remote call.
        val cleanedCustomListNames = (customListNames + cleanedCustomLists).distinctTrimmed()
        val cachedAnime = services.database.listEntryDao().getEntry(media.id)?.entityToMedia()
        val entry = AnilistListEntry(
            id = cachedAnime?.id ?: -media.id,
            mediaId = media.id,
            status = status ?: cachedAnime?.status ?: ListStatus.CURRENT,
            progress = progress ?: cachedAnime?.progress ?: 0,
            score = score,
            notes = notes,
            isPrivate = isPrivate,
            customLists = cleanedCustomLists,
            updatedAtEpochSeconds = now / 1000L,
            hiddenFromStatusLists = hiddenFromStatusLists ?: cachedAnime?.hiddenFromStatusLists ?: false,
        )

        // The media row goes in before the entry row, so readers that join entries to media, such
        // as loadSyncedLibrary, find both.
        services.database.mediaDao().insert(media.jobToEntity(now))
        services.database.listEntryDao().upsert(entry.mediaToEntity(now))

        services.preferences.setCustomListNames(cleanedCustomListNames)
        // Marks the library as changed, using the same clock value as the entry's timestamps.
        services.preferences.setLibrarySyncedAt(now)

        return SavedTrackingData(
            knownCustomLists = cleanedCustomListNames,
            entry = entry,
        )
    }

    /**
     * The tracking editor's save in AniList mode (TrackingSaveTask). When AniList can't be reached the change is kept
     * on the device and queued in sync_mutations for syncPending; the editor still hears of the failure.
     */
    suspend fun saveAniListTracking(
        token: String, media: AnilistMedia, status: ListStatus?, progress: Int?, score: Double?, notes: String?,
        isPrivate: Boolean, customLists: ArrayList<String>, customListNames: ArrayList<String>, scoreFormat: SortOrder,
        hiddenFromStatusLists: Boolean?,
    ): SavedTrackingData = try {
        // AniList is tried first, and only an IOException falls back. The change is written
        // locally, then saveMediaEntries is called with no token and sync on, which skips the
        // remote attempt and queues a SAVE_MEDIA_LIST_ENTRY row. The exception is rethrown
        // afterwards, so the caller still sees the failure although the change is stored. Any
        // other exception propagates with nothing written.
        syncFilteredList(token, media, status, progress, score, notes, isPrivate, customLists, customListNames, scoreFormat, hiddenFromStatusLists)
    } catch (offline: java.io.IOException) {
        val local = syncMediaList(media, status, progress, score, notes, isPrivate, customLists, customListNames, hiddenFromStatusLists)
        saveMediaEntries(null, true, media.id, status, progress, score, notes, isPrivate, customLists, hiddenFromStatusLists,
            scoreFormat, local.entry, System.currentTimeMillis())
        throw offline
    }

    /** The tracking editor's save in local mode (TrackingSaveTask): the entry into the database. */
    suspend fun saveLocalTracking(
        media: AnilistMedia, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean,
        customLists: ArrayList<String>, customListNames: ArrayList<String>, hiddenFromStatusLists: Boolean?,
    ): SavedTrackingData = syncMediaList(media, status, progress, score, notes, isPrivate, customLists, customListNames, hiddenFromStatusLists)

    /**
     * Saves a tracking change to AniList first and then mirrors the returned entry locally. Any
     * custom list the entry uses but the known names lack is first pushed with fetchNames, so
     * AniList knows the list before an entry is put in it. There is no fallback here: a failed
     * fetchNames or saveMediaEntry throws before the local media row and the name list are
     * written.
     */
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
        // A list counts as present only when a known name equals it, so "Fav" is still
        // missing if only "Favorites" is known.
        val missingCustomListNames = cleanedCustomLists.filter { cleanedCustomListNames.any { listName -> listName == it }.not() }

        // With no new lists the known names are reused as given, which saves a network round trip.
        val updatedCustomListNames = if (missingCustomListNames.isEmpty()) {
            cleanedCustomListNames
        } else {
            fetchNames(key, (cleanedCustomListNames + missingCustomListNames).distinctTrimmed())
        }

        val entry = saveMediaEntry(
            mediaId = media.id,
            status = status,
            progress = progress,
            score = score,
            notes = notes,
            isPrivate = isPrivate,
            customLists = cleanedCustomLists,
            hiddenFromStatusLists = hiddenFromStatusLists,
            advancedScoringValues = sortOrder,
            token = key,
        )
        val now = System.currentTimeMillis()
        services.database.mediaDao().insert(media.jobToEntity(now))
        // saveMediaEntry has already upserted the entry; this write repeats it with the same clock
        // value as the media row, after that row exists.
        services.database.listEntryDao().upsert(entry.mediaToEntity(now))

        // Unlike the device-only save, this path leaves the library sync time unchanged.
        services.preferences.setCustomListNames(updatedCustomListNames)

        return SavedTrackingData(
            knownCustomLists = updatedCustomListNames,
            entry = entry,
        )
    }

    // This file shows part of the CacheRepository class: the parts that process, fetch and
    // save library items and their list entries. The members it relies on, declared elsewhere:
    // fun saveViewer(request: CacheRequest)
    // suspend fun saveMediaEntries(query: String?, flag: Boolean, mediaId: Int, status: ListStatus?, score: Int?, progress: Double?, notes: String?, isPrivate: Boolean?, customLists: List<String>, hidden: Boolean?, sortOrder: SortOrder?, entry: AnilistListEntry, now: Long): Integrator
    // suspend fun fetchCustomListOrLocal(query: String, flag: Boolean, names: ArrayList<String>): List<String>
    suspend fun processItems(query: String, flag: Boolean, list: ArrayList<LibraryItem>, listStatus: ListStatus, sortOrder: SortOrder): LibraryBatchMutationData {
        // Sets one status on every item in the batch. Each entry is restamped, written locally,
        // then handed to saveMediaEntries. counter counts the items whose remote save was queued
        // rather than confirmed. out keeps the entry that saveMediaEntries returned, which is
        // AniList's version on success.
        val now = System.currentTimeMillis()
        var counter = 0
        val out = ArrayList<LibraryItem>(list.size)
        for (item in list) {
            val entry = item.entry
            val updated = entry.copy(status = listStatus, updatedAtEpochSeconds = now / 1000L)
            val entity = ConverterUtils.toListEntryEntity(updated, now)
            services.database.listEntryDao().upsert(entity)
            // When flag is false no token is passed, and saveMediaEntries then returns the local
            // entry without queuing anything.
            val queryFilter = if (flag) query else null
            // Only the status and the entry's existing custom lists are sent. Progress, score,
            // notes and privacy stay null so AniList keeps its values, and the hidden flag is sent
            // as false.
            val result = saveMediaEntries(queryFilter, flag, item.media.id, listStatus, null, null, null, null, entry.customLists, false, sortOrder, updated, now)
            if (result.queued) counter++
            out.add(item.copy(entry = result.entry))
        }
        services.settings.setLibrarySyncedAt(now)
        // The custom list names come back from settings as they stand; this batch never changes
        // them.
        return LibraryBatchMutationData(services.settings.customLists(), out, queuedRemoteUpdates = counter)
    }

    /**
     * Normalizes the names, sends them to AniList with updateCustomLists and stores the outcome in
     * settings. An empty reply is replaced by the names that were sent. Network failures propagate
     * to the caller; fetchCustomListOrLocal is the wrapper that catches them and stores the local
     * list instead.
     */
    suspend fun fetchNames(query: String, names: List<String>): List<String> {
        val list1 = names.trimmedNonBlankDistinct()
        val collection = services.aniListClient.updateCustomLists(query, list1)
        val result = (if (collection.isNotEmpty()) collection else list1).trimmedNonBlankDistinct()
        services.settings.setCustomListNames(result)
        return result
    }

    /**
     * Changes only the viewer's score format on AniList, sending the title language as null, and
     * stores the returned viewer through saveViewer.
     */
    suspend fun fetchOne(query: String, sortOrder: SortOrder): CacheRequest {
        val x = services.aniListClient.updateUserPreferences(query, null, sortOrder)
        saveViewer(x)
        return x
    }

    /**
     * Changes only the title language, sending the score format as null, and stores the returned
     * viewer through saveViewer.
     */
    suspend fun fetchByLevel(query: String, language: AnilistTitleLanguage): CacheRequest {
        val x = services.aniListClient.updateUserPreferences(query, language, null)
        saveViewer(x)
        return x
    }

    /**
     * Adds every item to one custom list named by searchText. A blank text returns at once with
     * the given names and no items, and nothing is written. Otherwise the name joins the known
     * lists through fetchCustomListOrLocal, which keeps a local copy when flag is off or the
     * remote update fails. Each entry then gets the name appended, is written locally and is saved
     * or queued.
     */
    suspend fun loadPage(query: String, flag: Boolean, items: ArrayList<LibraryItem>, searchText: String, names: List<String>, sortOrder: SortOrder): LibraryBatchMutationData {
        val first = listOf(searchText.trim()).trimmedNonBlankDistinct().firstOrNull() ?: return LibraryBatchMutationData(names, emptyList())
        val list3 = (names + first).trimmedNonBlankDistinct()
        val fetched = fetchCustomListOrLocal(query, flag, list3)
        val now = System.currentTimeMillis()
        var counter = 0
        val out = ArrayList<LibraryItem>(items.size)
        for (item in items) {
            val entry = item.entry
            val updated = entry.copy(customLists = (entry.customLists + first).trimmedNonBlankDistinct(), updatedAtEpochSeconds = now / 1000L)
            val entity = ConverterUtils.toListEntryEntity(updated, now)
            services.database.listEntryDao().upsert(entity)
            val queryFilter = if (flag) query else null
            // Every field except the custom lists and the hidden flag is sent as null, so only
            // list membership changes on AniList.
            val result = saveMediaEntries(queryFilter, flag, item.media.id, null, null, null, null, null, updated.customLists, updated.hiddenFromStatusLists, sortOrder, updated, now)
            if (result.queued) counter++
            out.add(item.copy(entry = result.entry))
        }
        services.settings.setLibrarySyncedAt(now)
        // The returned names are the ones from fetchCustomListOrLocal, not a fresh read of
        // settings.
        return LibraryBatchMutationData(fetched, out, queuedRemoteUpdates = counter)
    }

    /**
     * Copies the viewer's profile into preferences. The name, avatar URL and banner URL go in as
     * plain strings under fixed keys, each through its own editor applied asynchronously. The id,
     * title language, score format and custom list names then go through the preference helpers.
     */
    fun saveViewer(viewer: CacheRequest) {
        (services.preferences.sharedPreferences as SharedPreferences).edit().putString("anilist.viewer.name", viewer.name).apply()
        (services.preferences.sharedPreferences as SharedPreferences).edit().putString("anilist.viewer.avatar.url", viewer.avatarUrl).apply()
        (services.preferences.sharedPreferences as SharedPreferences).edit().putString("anilist.viewer.banner.image.url", viewer.bannerImageUrl).apply()
        services.preferences.setViewerId(viewer.id)
        services.preferences.setAnilistTitleLanguage(viewer.titleLanguage)
        services.preferences.setSortOrder(viewer.scoreFormat)
        services.preferences.setCustomListNames(viewer.customListNames)
    }

    /**
     * The merge prompt's "merge" (3.4): the custom list names, then every local entry saved to the viewer's
     * AniList list (queued when AniList can't be reached), then the AniList library synced and stored.
     */
    suspend fun loadPage(token: String, local: List<LibraryItem>, names: List<String>, sortOrder: SortOrder?): SyncedLibraryData {
        // Pushes the local list names first, so every custom list the local entries use exists on
        // AniList before they are saved. Each local entry then goes through saveMediaEntries with
        // sync on. A failed save is queued rather than stopping the loop. The final sync replaces
        // the local cache with the viewer's AniList list.
        fetchNames(token, names)
        val now = System.currentTimeMillis()
        for (item in local) {
            val e = item.entry
            saveMediaEntries(token, true, item.media.id, e.status, e.progress, e.score, e.notes, e.isPrivate, e.customLists,
                e.hiddenFromStatusLists, sortOrder, e, now)
        }
        // Entries whose save was queued are not on AniList yet, so this sync removes their local
        // rows while their mutation rows stay for syncPending.
        return syncLibraryAndStore(token)
    }

    /**
     * Replaces the cached library with the viewer's AniList list. The viewer is fetched first
     * because its id and score format drive the list query, and its title language drives how each
     * media title is normalized. Media rows and entry rows share one timestamp, and entries
     * missing from the remote list are pruned. The viewer and the sync time are stored only once
     * every database write before them has returned.
     */
    suspend fun syncLibraryAndStore(
        userName: String,
    ): SyncedLibraryData {
        val viewer = services.aniListClient.getViewer(userName)
        val entries = services.aniListClient.getMangaListEntries(userName, viewer.id, viewer.scoreFormat)
        val normalizedEntries = entries.map { (media, entry) ->
            DataConverter.normalizeMedia(media, viewer.titleLanguage) to entry
        }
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
        if (mediaIds.isEmpty()) {
            // An empty remote list clears every cached entry; the media rows stay.
            services.database.listEntryDao().deleteAll()
        } else {
            // Drops cached list entries whose media is no longer on the synced list.
            services.database.listEntryDao().deleteNotIn(mediaIds)
        }
        saveViewer(viewer)
        services.settings.setLibrarySyncedAt(syncedAtMillis)
        // The returned items carry the normalized media, so their titles match what was just
        // stored.
        val libraryItems = normalizedEntries.map { (media, entry) ->
            LibraryItem(media = media, entry = entry)
        }.sortedWith(androidx.recyclerview.widget.l(22))
        return SyncedLibraryData(viewer, libraryItems, syncedAtMillis)
    }

    /**
     * Decides where one entry change ends up. With shouldSync off it returns localEntry, unqueued,
     * and touches nothing. With a token it tries saveMediaEntry; the return inside onSuccess
     * leaves this whole function, because runCatching and onSuccess are inline, and yields
     * AniList's entry. A failure is logged and falls through to the queue, as does a null token.
     * Callers count queued results to report pending remote updates.
     */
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
        if (!shouldSync) {
            return SyncedOrQueuedEntry(entry = localEntry, queued = false)
        }
        if (accessToken != null) {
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
        // The mutation's creation time is stored as its first attempt time, so the row is due as
        // soon as syncPending runs after it. Attempts start at 0, which gives the base backoff
        // delay on the first failure.
        services.database.mutationDao().insert(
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
        // The local entry is returned unchanged; it holds nothing from AniList.
        return SyncedOrQueuedEntry(entry = localEntry, queued = true)
    }

    /**
     * Pushes a reading-progress or status change. A progress of 0 or less is dropped, and when no
     * status is given either the call does nothing and returns null. With no token the change is
     * queued and null returned. With a token AniList gets only the status and progress, and a
     * status change also sends the hidden flag as false. Success mirrors the entry locally and
     * returns it; failure queues the change and returns null.
     */
    suspend fun syncProgress(
        media: AnilistMedia,
        progress: Int,
        status: ListStatus?,
        accessToken: String?,
        sortOrder: SortOrder?,
    ): SyncedListEntryData? {
        val queuedAtEpochMillis = System.currentTimeMillis()
        // Only positive chapter numbers are sent; for example, progress 0 with status COMPLETED
        // sends the status alone.
        val targetProgress = progress.takeIf { chapterNumber ->
            chapterNumber > 0
        }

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
            null
        }
    }

    /**
     * Rebuilds the library from the cache alone. Every media row is loaded once into a map by id.
     * Entries whose media row is missing are skipped, and duplicates by media id keep the first.
     * Items with a start year come first, oldest first, then items without one, so years 2015,
     * none and 2003 come out as 2003, 2015, none. The sync time is read straight from preferences
     * and is 0 when the library was never synced.
     */
    suspend fun loadSyncedLibrary(language: AnilistTitleLanguage): CachedLibraryData {
        val medias = services.database.mediaDao().getAll().associateBy { it.id }
        return CachedLibraryData(
            syncedAtEpochMillis = (services.settings.preferences as SharedPreferences)
                .getLong("anilist.library.synced.at", 0L),
            items = services.database.listEntryDao().getAll()
                .mapNotNull { entry ->
                    val entity = medias[entry.mediaId] ?: return@mapNotNull null
                    LibraryItem(
                        media = entity.toDomainAnilistMedia(language),
                        entry = entry.toDomain(),
                    )
                }
                .distinctBy { it.media.id }
                .sortedWith(compareBy<LibraryItem> { it.media.startDateYear == null }
                    .thenBy { it.media.startDateYear ?: Int.MAX_VALUE }),
        )
    }

    /**
     * Builds the details screen from cached rows only, with no network call. Recommendations are
     * paged 18 at a time, so the page number is the count of pages cached: 19 rows give (18 / 18)
     * + 1 = 2, and 18 rows give 1. hasMore comes from the size alone, so exactly 18 rows report
     * more. isFresh also needs genres and tags present and a first recommendation row; because it
     * uses and, the recommendation query runs even when media is null.
     */
    suspend fun loadLibraryPage(id: Int, language: AnilistTitleLanguage): CachedMediaDetailsData {
        val now = System.currentTimeMillis()
        val media = services.database.mediaDao().getById(id)
        val entry = services.database.listEntryDao().getEntry(id)
        val recommendations = loadEntries(id, language)
        return CachedMediaDetailsData(
            media = media?.toDomainAnilistMedia(language),
            entry = entry?.toDomain(),
            recommendations = recommendations,
            recommendationsPage = if (recommendations.isEmpty()) {
                0
            } else {
                ((recommendations.size - 1) / 18) + 1
            },
            recommendationsHasMore = recommendations.size >= 18,
            // Fresh means both the media details and the recommendations were cached within one week
            isFresh = (media != null && media.genres.isNotEmpty() && media.tags.isNotEmpty() &&
                (now - media.fetchedAtEpochMillis) <= 604_800_000L) and
                (services.database.recommendationDao().getRecommendations(id).firstOrNull()?.let {
                    (now - it.fetchedAtEpochMillis) <= 604_800_000L
                } == true),
        )
    }

    /**
     * Joins the cached recommendation rows of one media with their recommended media rows, keeping
     * the row order. Rows whose media was never cached are dropped, and a missing rating becomes
     * 0. With no rows it returns before the second query.
     */
    suspend fun loadEntries(id: Int, language: AnilistTitleLanguage): List<AnilistRecommendation> {
        val rows = services.database.recommendationDao().getRecommendations(id)
        if (rows.isEmpty()) return emptyList()

        val medias = services.database.recommendationDao().recommendedMedia(id).associateBy { it.id }
        return rows
            .mapNotNull { row ->
                val media = medias[row.recommendationMediaId] ?: return@mapNotNull null
                AnilistRecommendation(
                    media = media.toDomainAnilistMedia(language),
                    rating = row.rating ?: 0,
                )
            }
    }

    /**
     * Removes items from the library. Each entry goes through deleteEntry, remotely when delete is
     * on, and applied counts only the deletes that ended up queued. For example, with a local-only
     * entry (id 0 or below), a confirmed delete and a failed delete, applied is 1. deleteMediaRows
     * then removes the local rows, and with queueBackup on also the bindings, sync results,
     * reading progress, downloads and jobs. removedMediaIds keeps input order without duplicates.
     */
    suspend fun countLibraryMatches(
        name: String?,
        delete: Boolean,
        removed: ArrayList<LibraryItem>,
        queueBackup: Boolean,
    ): LibraryBatchMutationData {
        val deletedAt = System.currentTimeMillis()
        val applied = removed.count { item ->
            deleteEntry(
                if (delete) name else null,
                delete,
                item.entry,
                deletedAt,
            )
        }
        deleteMediaRows(
            ArrayList(removed.map { it.media.id }),
            queueBackup,
        )
        services.settings.setLibrarySyncedAt(deletedAt)
        return LibraryBatchMutationData(
            customLists = services.settings.customLists(),
            updatedItems = emptyList(),
            removedMediaIds = removed.mapTo(linkedSetOf()) { it.media.id },
            queuedRemoteUpdates = applied,
        )
    }

    /**
     * Removes one custom list from matching entries on AniList. The names in hold are pushed
     * first. Then every item with a list containing queueBackup is saved with filterOutStrings
     * applied to its lists and the other fields null, so only lists change. Matching is by
     * substring, so "Fav" also picks entries in "Favorites". A failing save throws out of the
     * loop, with no queue fallback. The result maps media id to AniList's entry.
     */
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

    // Returns true when the delete was queued for a later retry instead of confirmed remotely.
    private suspend fun deleteEntry(
        token: String?,
        remoteDelete: Boolean,
        entry: AnilistListEntry,
        now: Long,
    ): Boolean {
        val entryId = entry.id
        // There is nothing to delete remotely when remote deletes are off or the id is 0 or
        // negative, the id given to entries not yet on AniList. Returning false means nothing was
        // queued.
        if (!remoteDelete || entryId <= 0) return false
        if (token != null) {
            try {
                // A false reply is turned into an exception so it takes the same log-and-queue
                // path as a network failure.
                if (!services.anilistClient.deleteMediaListEntry(entryId, token)) {
                    throw IllegalStateException("AniList delete did not confirm")
                }
                // Confirmed remotely, so no queue row is needed.
                return false
            } catch (error: Throwable) {
                Log.w("RenvonoAniListData", "AniList batch delete failed for ${entry.mediaId}; queued", error)
            }
        }
        // The queued delete gets a random id, a payload holding only the AniList entry id, and a
        // first attempt due now.
        services.database.mutationDao().insert(
            EntryInsertRequest(
                id = UUID.randomUUID().toString(),
                type = EntryAction.DELETE_MEDIA_LIST_ENTRY,
                mediaId = entry.mediaId,
                payloadJson = buildJsonObject {
                    put("entryId", entryId)
                }.toString(),
                attempts = 0,
                nextAttemptAtEpochMillis = now,
                createdAtEpochMillis = now,
            ),
        )
        return true
    }

    /**
     * Removes a custom list on the device only. The names are normalized and stored. Each entry
     * whose lists contain queryName by substring has it removed with AppUtils.removeTag, is
     * restamped and is upserted. The returned map holds only the changed entries, keyed by media
     * id.
     */
    private suspend fun groupEntriesByQuery(
        queryName: String,
        names: MutableList<String>,
        found: List<LibraryItem>,
    ): CustomListEntriesData {
        val copy = copyListToCache(names)
        val now = System.currentTimeMillis()
        val matched = found.filter { item ->
            item.entry.customLists.any { it.contains(queryName) }
        }
        val entries = matched.associate { item ->
            val cleaned = item.entry.copy(
                customLists = AppUtils.removeTag(queryName, item.entry.customLists),
                updatedAtEpochSeconds = now / 1000,
            )
            services.database.listEntryDao().upsert(cleaned.toEntity(now))
            item.media.id to cleaned
        }
        return CustomListEntriesData(copy, entries)
    }

    /**
     * Deletes the cached list entries of the given media ids; with withBindings it also deletes
     * every related row listed below. Bindings are looked up before anything is deleted, by
     * loading all of them and keeping those whose media id is in rawIds. Media rows themselves are
     * kept. An empty id list returns before any query.
     */
    private suspend fun deleteMediaRows(rawIds: MutableList<Int>, withBindings: Boolean) {
        if (rawIds.isEmpty()) return
        val bindings = if (withBindings) {
            services.database.sourceDao().getAll().filter { it.mediaId in rawIds }
        } else {
            emptyList<SourceBindingEntity>()
        }
        rawIds.forEach { services.database.listEntryDao().delete(
            it,
        ) }
        if (withBindings) {
            bindings.forEach { binding ->
                services.database.sourceDao().deleteBinding(
                    binding.mediaId,
                )
            }
            rawIds.forEach { services.database.sourceDao().deleteBinding(
                it,
            ) }
            rawIds.forEach { services.database.syncDao().deleteResults(
                it,
            ) }
            rawIds.forEach { services.database.readerDao().deleteProgress(
                it,
            ) }
            // Downloads and jobs are cleared together for each id in a single pass.
            rawIds.forEach { services.database.downloadDao().deleteByMedia(it); services.database.jobDao().deleteByMedia(it) }
        }
    }
    /**
     * Fills in full details for a batch of recommended media. Duplicates by id are dropped first,
     * keeping the first. Each media is then fetched with getMangaById, one call at a time. A null
     * reply or an error falls back to the media as given, so one failure never drops an item. All
     * results are localized to prefLang and written to the media table in one insert, and the
     * returned order matches the input.
     */
    suspend fun enrichRecommendations(
        recommendations: ArrayList<AnilistMedia>,
        locale: String,
        prefLang: AnilistTitleLanguage
    ): List<AnilistMedia> {
        if (recommendations.isEmpty()) return emptyList()
        val now = System.currentTimeMillis()
        val seenIds = HashSet<Int>()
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
        services.database.mediaDao().insertAll(entities)
        return medias
    }

    /**
     * Fetches one media with its first recommendation page (page 1, 18 per page) and the viewer's
     * list entry. The media and every recommended media are inserted before the recommendation
     * rows, so loadEntries can join them. The cached recommendations of this media are deleted and
     * replaced by page 1, so afterwards only the first page is cached. Page and hasMore come from
     * the response, not from the cache count.
     */
    suspend fun loadMediaDetails(
        mediaId: Int,
        locale: String,
        scoreFormat: SortOrder,
        prefLang: AnilistTitleLanguage
    ): MediaDetailsData {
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

        val jobRepository = services.database.mediaDao()
        jobRepository.insert(media.toJobEntity(now))
        jobRepository.insertAll(recommendations.map { it.media.toJobEntity(now) })
        services.database.recommendationDao().deleteRecommendations(mediaId)
        services.database.recommendationDao().insertAll(
            recommendations.map { recommendation ->
                CachedRecommendation(mediaId, recommendation.media.id, recommendation.rating, now)
            }
        )
        // The response has an entry only when the viewer has this media on the list; otherwise the
        // cached entry is left as it is.
        listEntry?.let { entry ->
            services.database.listEntryDao().upsert(entry.toScopedEntity(now))
        }

        return MediaDetailsData(
            media = media,
            entry = listEntry,
            recommendations = recommendations,
            recommendationsPage = detailsResponse.recommendationPage.currentPage,
            recommendationsHasMore = detailsResponse.recommendationPage.hasNextPage
        )
    }

    /**
     * Fetches a later recommendation page and appends it to the cache without deleting earlier
     * rows. After pages 1 and 2 of 18 each, loadLibraryPage counts 36 rows and reports (35 / 18) +
     * 1 = 2 pages. The recommended media rows are written before the recommendation rows.
     */
    suspend fun loadRecommendationPage(
        mediaId: Int,
        page: Int,
        locale: String,
        prefLang: AnilistTitleLanguage
    ): RecommendationPageData {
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
        services.database.mediaDao().insertAll(
            localizedRecommendations.map { recommendation ->
                recommendation.media.toJobEntity(now)
            }
        )
        services.database.recommendationDao().insertAll(
            localizedRecommendations.map { recommendation ->
                CachedRecommendation(mediaId, recommendation.media.id, recommendation.rating, now)
            }
        )
        return RecommendationPageData(
            currentPage = response.currentPage,
            recommendations = localizedRecommendations,
            hasNextPage = response.hasNextPage
        )
    }

    /**
     * Puts a batch of media into one custom list of recommendations, and a blank name falls back
     * to a fixed default. Media already in the library keep their entry and gain the list. New
     * media get a PLANNING entry with progress 0, the negative media id as id and the hidden flag
     * set. Each item is written locally, then saved or queued when refresh is on, and queuedCount
     * counts the queued ones.
     */
    suspend fun updateRecommendations(
        userName: String,
        refresh: Boolean,
        mediaItems: ArrayList<AnilistMedia>,
        customName: String,
        existingTags: List<String>,
        existingItems: List<LibraryItem>,
        recommendationScoreFormat: ScoreFormat,
    ): LibraryBatchMutationData {
        val name = customName.trim().ifBlank { "Renvono recommendations" }
        // first() relies on name being trimmed and non-blank, which ifBlank ensures.
        val normalizedName = listOf(name).trimmedNonBlankDistinct().first()
        val namesForFetch = (existingTags + normalizedName).trimmedNonBlankDistinct()
        // With refresh off, or after a failed remote update, the names are only stored locally.
        val currentCustomListNames = fetchCustomListOrLocal(
            userName,
            refresh,
            namesForFetch,
        )
        var queuedCount = 0
        val existingByMediaId = existingItems.associateBy { it.media.id }
        val updatedAt = System.currentTimeMillis()
        val rebuiltItems = mediaItems
            .distinctBy { it.id }
            .map { media ->
                val existing = existingByMediaId[media.id]
                val merged =
                    if (existing != null) {
                        existing.entry.copy(
                            customLists = (existing.entry.customLists + normalizedName).trimmedNonBlankDistinct(),
                            updatedAtEpochSeconds = updatedAt / 1000L,
                        )
                    } else {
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
                val mediaEntity = ConverterUtils.toMediaEntity(media, updatedAt)
                services.database.mediaDao().insert(mediaEntity)
                services.database.listEntryDao().upsert(ConverterUtils.toListEntryEntity(merged, updatedAt))
                // For existing entries only the lists and the hidden flag are sent, so AniList
                // keeps their status, progress, score, notes and privacy. New entries send every
                // field.
                val savedEntry = saveMediaEntries(
                    accessToken = if (refresh) userName else null,
                    shouldSync = refresh,
                    mediaId = media.id,
                    status = if (existing == null) merged.status else null,
                    progress = if (existing == null) merged.progress else null,
                    score = if (existing == null) merged.score else null,
                    notes = if (existing == null) merged.notes else null,
                    isPrivate = if (existing == null) merged.isPrivate else null,
                    customLists = merged.customLists,
                    hiddenFromStatusLists = merged.hiddenFromStatusLists,
                    sortOrder = recommendationScoreFormat,
                    localEntry = merged,
                    queuedAtEpochMillis = updatedAt,
                )
                if (savedEntry.queued) queuedCount++
                LibraryItem(media = media, entry = savedEntry.entry)
            }
        services.settings.setLibrarySyncedAt(updatedAt)
        return LibraryBatchMutationData(currentCustomListNames, rebuiltItems, queuedRemoteUpdates = queuedCount)
    }

    /**
     * Pushes a set of library items to AniList with their current fields. The known names are
     * widened with every list the items use, and fetchNames is called only when that adds a name.
     * Known ["A"] with item lists ["A"] skips the call, while an item in "B" triggers it. Each
     * item then goes through syncFilteredList, which throws on the first failure. The names
     * returned are those stored in settings.
     */
    suspend fun prepareRecommendations(
        userName: String,
        items: List<LibraryItem>,
        customNames: List<String>,
        recommendationScoreFormat: ScoreFormat,
    ): List<String> {
        val itemCustomNames = items.flatMap { it.entry.customLists }
        val namesForRecommendations = (customNames + itemCustomNames).trimmedNonBlankDistinct()
        if (namesForRecommendations != customNames.trimmedNonBlankDistinct()) {
            fetchNames(userName, namesForRecommendations)
        }
        items.forEach { item ->
            val entry = item.entry
            syncFilteredList(
                key = userName,
                media = item.media,
                status = entry.status,
                progress = entry.progress,
                score = entry.score,
                notes = entry.notes,
                isPrivate = entry.isPrivate,
                customLists = entry.customLists,
                customListNames = namesForRecommendations,
                sortOrder = recommendationScoreFormat,
                hiddenFromStatusLists = entry.hiddenFromStatusLists,
            )
        }
        return services.settings.customLists()
    }


    /**
     * Replays queued mutations that are due now, in the order dueEntries returns them, using id as
     * the AniList token. A success deletes the row. Deletes return null and are not reported. A
     * failure keeps the row, counts the attempt and moves its next attempt time. The result holds
     * only the entries AniList confirmed in this run.
     */
    suspend fun syncPending(id: String, language: AnilistTitleLanguage, sortOrder: SortOrder): List<SyncedListEntryData> {
        val dao = services.database.mutationDao()
        val synced = mutableListOf<SyncedListEntryData>()
        val now = System.currentTimeMillis()
        val entries = dao.dueEntries(now)
        entries.forEach { entry ->
            runCatching { saveEntryFromJson(id, entry, language, sortOrder) }
                .onSuccess { saved ->
                    dao.deleteEntry(entry)
                    if (saved != null) synced.add(saved)
                }
                .onFailure { error ->
                    Log.w("RenvonoAniListData", "Queued AniList sync failed for ${entry.mediaId}", error)
                    val failedAt = System.currentTimeMillis()
                    // Delay doubles with every attempt, capped at the maximum; up to a quarter of it is added as jitter.
                    val delay = (store.baseDelayMs * 2.0.pow(entry.attempts.coerceAtLeast(0)).toLong())
                        .coerceAtMost(store.maxDelayMs)
                    // nextLong needs a positive bound, hence the floor of 1. For example, with a
                    // base of 1,000 ms and 3 earlier attempts, the delay is 8,000 ms and the next
                    // try falls 8,000 to 9,999 ms after the failure, unless the maximum is lower.
                    val nextAttemptAt = store.random.nextLong(0L, (delay / 4).coerceAtLeast(1L)) + delay + failedAt
                    dao.update(entry.copy(attempts = entry.attempts + 1, nextAttemptAtEpochMillis = nextAttemptAt))
                }
        }
        return synced
    }

    /**
     * Runs one queued mutation. The when has no else branch, so SAVE_MEDIA_LIST_ENTRY and
     * DELETE_MEDIA_LIST_ENTRY cover every EntryAction. A save reads each field only when its key
     * is present and not JSON null, so absent fields reach AniList as null; an unknown status name
     * also becomes null. The returned entry is written locally and paired with the cached media,
     * which is null if that media was never cached.
     */
    suspend fun saveEntryFromJson(
        userName: String,
        request: EntryInsertRequest,
        language: AnilistTitleLanguage,
        sortOrder: SortOrder
    ): SyncedListEntryData? {
        return when (request.type) {
            EntryAction.SAVE_MEDIA_LIST_ENTRY -> {
                val payload = JSONObject(request.payloadJson)
                // A missing or null key yields null for the lists. An array, even one whose
                // strings are all blank, becomes a list of its trimmed non-blank names and is sent
                // as it is.
                val customLists = if (payload.has("customLists") && !payload.isNull("customLists")) {
                    payload.optJSONArray("customLists")?.let { array ->
                        buildList<String> {
                            for (index in 0 until array.length()) {
                                array.optString(index).trim().takeIf(String::isNotBlank)?.let(::add)
                            }
                        }
                    }
                } else {
                    null
                }
                // Names not yet known are pushed first, so the entry's lists exist on AniList
                // before the save.
                if (!customLists.isNullOrEmpty()) {
                    val current = services.settings.customLists()
                    val merged = ChapterStore.distinctTrimmedStrings(current + customLists)
                    // Only push the names when the entry adds lists not known yet
                    if (merged != ChapterStore.distinctTrimmedStrings(current)) {
                        fetchNames(userName, merged)
                    }
                }
                val entry = saveMediaEntry(
                    token = userName,
                    mediaId = request.mediaId,
                    status = if (payload.has("status") && !payload.isNull("status")) {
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
                    advancedScoringValues = sortOrder
                )
                val updatedAt = System.currentTimeMillis()
                val media = services.database.mediaDao().getById(request.mediaId)?.let {
                    ConverterUtils.toMedia(it, language)
                }
                services.database.listEntryDao().upsert(
                    ConverterUtils.toListEntryEntity(
                        entry,
                        updatedAt
                    )
                )
                SyncedListEntryData(media = media, entry = entry)
            }

            EntryAction.DELETE_MEDIA_LIST_ENTRY -> {
                val payload = JSONObject(request.payloadJson)
                // An entry id of 0 or less skips the remote call, but the local row is still
                // deleted. The remote reply is not checked, so only an exception makes syncPending
                // keep the row.
                payload.optInt("entryId", 0).takeIf { it > 0 }?.let { entryId ->
                    services.aniListClient.deleteMediaListEntry(entryId, userName)
                }
                services.database.listEntryDao().delete(request.mediaId)
                // Returns null so syncPending reports no entry for deletes.
                null
            }
        }
    }

    /**
     * Queues a progress or status change built by SyncMutations.buildSyncMutation. As in
     * syncProgress's remote path, a status change also sets the hidden flag to false. The
     * mutation's own next attempt and creation times are stored unchanged.
     */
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
        services.database.mutationDao().insert(
            EntryInsertRequest(
                id = request.id,
                type = EntryAction.SAVE_MEDIA_LIST_ENTRY,
                mediaId = request.mediaId,
                payloadJson = request.payloadJson,
                attempts = 0,
                nextAttemptAtEpochMillis = request.nextAttemptAtEpochMillis,
                createdAtEpochMillis = request.createdAtEpochMillis
            )
        )
    }

    /**
     * Lists recently read media with their last progress. With no progress it returns before
     * loading every media row. Progress whose media isn't cached is dropped. The chapter is looked
     * up by its URL for each item and is null when not stored.
     */
    suspend fun buildListItems(limit: Int, language: AnilistTitleLanguage): List<RecentReadingProgress> {
        val entries = services.database.readerDao().getRecent(limit).map { entity ->
            ConverterUtils.toReadingProgress(entity)
        }
        if (entries.isEmpty()) {
            return emptyList()
        }
        val mediaById = services.database.mediaDao().getAll()
            .associateBy { it.id }
        return entries.mapNotNull { progress ->
            val media = mediaById[progress.mediaId]?.let { ConverterUtils.toMedia(it, language) } ?: return@mapNotNull null
            RecentReadingProgress(
                media = media,
                progress = progress,
                chapter = services.database.chapterDao().findChapter(progress.chapterUrl)?.let { ConverterUtils.toSourceChapter(it) }
            )
        }
    }

    /** The library sync on refresh (AniListSyncTask.syncLibrary): the viewer's list from AniList, stored. */
    suspend fun loadLibrarySnapshot(accessToken: String): SyncedLibraryData = syncLibraryAndStore(accessToken)

    /**
     * Fetches only the viewer's profile and stores it through saveViewer; the list itself is not
     * synced.
     */
    suspend fun fetchEntryById(accessToken: String): CacheRequest {
        val viewer = services.aniListClient.getViewer(accessToken)
        saveViewer(viewer)
        return viewer
    }
    /** The batch "Add to list" (BatchCustomListUpdate): loadPage over the stored entries of mediaIds. */
    suspend fun addToCustomList(token: String?, isAniList: Boolean, mediaIds: ArrayList<Int>, name: String, names: List<String>, sortOrder: SortOrder?) =
        loadPage(token.orEmpty(), isAniList, storedItems(mediaIds), name, names, sortOrder ?: SortOrder.POINT_10)

    /** The batch "Remove from list" (BatchCustomListUpdate): collectMatches over the stored entries of mediaIds. */
    suspend fun removeFromCustomList(token: String?, isAniList: Boolean, mediaIds: ArrayList<Int>, name: String, sortOrder: SortOrder?) =
        collectMatches(token.orEmpty(), isAniList, storedItems(mediaIds), name, sortOrder ?: SortOrder.POINT_10)

    /**
     * Items come from the cached library, so ids without a cached entry are skipped, and the order
     * follows the library sort, not mediaIds.
     */
    private suspend fun storedItems(mediaIds: List<Int>): ArrayList<LibraryItem> =
        ArrayList(loadSyncedLibrary(services.settings.displaySettings()).items.filter { it.media.id in mediaIds })

    /**
     * Removes one custom list from a batch of items. A hidden entry left with no list goes through
     * deleteEntry, remote or queued. It is then removed locally in a transaction, and its id is
     * reported. Every other entry gets the shorter list, is written locally and is saved or queued
     * like the other batch updates. syncedCount adds queued deletes and queued saves.
     */
    suspend fun collectMatches(
        userName: String,
        syncRemote: Boolean,
        mediaList: ArrayList<LibraryItem>,
        customList: String,
        sortOrder: SortOrder
    ): LibraryBatchMutationData {
        val currentTime = System.currentTimeMillis()
        val updatedMediaList = ArrayList<LibraryItem>()
        val removedIds = LinkedHashSet<Int>()
        var syncedCount = 0

        mediaList.forEach { item ->
            val itemCustomLists = filterOutStrings(customList, item.entry.customLists)
            // Entries hidden from status lists that end up in no custom list are removed entirely
            if (item.entry.hiddenFromStatusLists && itemCustomLists.isEmpty()) {
                val changed = deleteEntry(
                    token = if (syncRemote) userName else null,
                    remoteDelete = syncRemote,
                    entry = item.entry,
                    now = currentTime
                )
                if (changed) syncedCount += 1

                // The row is deleted with a prepared statement bound to the media id, inside a
                // database transaction.
                runTransactionSuspending(
                    services.database,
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
                val preparedEntry = item.entry.copy(
                    customLists = itemCustomLists,
                    updatedAtEpochSeconds = currentTime / 1000L
                )

                val entity = mediaListToEntity(mediaList = preparedEntry, currentTime = currentTime)
                services.database.listEntryDao().upsert(entity)

                val query = saveMediaEntries(
                    accessToken = if (syncRemote) userName else null,
                    shouldSync = syncRemote,
                    mediaId = item.media.id,
                    status = null,
                    progress = null,
                    score = null,
                    notes = null,
                    isPrivate = null,
                    customLists = preparedEntry.customLists,
                    hiddenFromStatusLists = preparedEntry.hiddenFromStatusLists,
                    sortOrder = sortOrder,
                    localEntry = preparedEntry,
                    queuedAtEpochMillis = currentTime
                )

                if (query.queued) {
                    syncedCount += 1
                }

                updatedMediaList.add(item.copy(entry = query.entry))
            }
        }

        services.settings.setLibrarySyncedAt(currentTime)

        return LibraryBatchMutationData(
            customLists = services.settings.customLists(),
            updatedItems = updatedMediaList,
            removedMediaIds = removedIds,
            queuedRemoteUpdates = syncedCount
        )
    }

    /**
     * Renames a custom list on AniList. The names in customListIds are pushed first, so the new
     * name exists before entries move to it. Items whose lists contain prevTag by substring are
     * saved with replaceAndDistinct applied and every other field null. A failed save throws and
     * the remaining items are skipped. The result maps media id to AniList's entry.
     */
    suspend fun groupByTag(
        userName: String,
        mediaList: List<LibraryItem>,
        prevTag: String,
        newTag: String,
        customListIds: ArrayList<String>,
        sortOrder: SortOrder
    ): CustomListEntriesData {
        val customLists = fetchNames(userName, customListIds)

        val libraryItems: List<LibraryItem> = run {
            mediaList.filter { item ->
                val customList = item.entry.customLists
                // Works as an if: an entry with no lists never matches.
                while (customList.isEmpty()) {
                    return@filter false
                }
                for (i in customList.indices) {
                    if (customList.get(i).contains(prevTag))
                        return@filter true
                }
                return@filter false
            }
        }


        val updatedEntries = libraryItems.associate { item ->
            val targetCustomList = replaceAndDistinct(
                customLists = item.entry.customLists,
                oldItem = prevTag,
                newItem = newTag
            )

            val entry = saveMediaEntry(
                token = userName,
                mediaId = item.media.id,
                status = null,
                progress = null,
                score = null,
                notes = null,
                isPrivate = null,
                customLists = targetCustomList,
                hiddenFromStatusLists = item.entry.hiddenFromStatusLists,
                advancedScoringValues = sortOrder,
            )

            item.media.id to entry
        }

        return CustomListEntriesData(
            customLists = customLists,
            updatedEntries = updatedEntries
        )
    }
    /**
     * Renames a custom list on the device only. The names are normalized and stored. Entries whose
     * lists contain previousListName by substring are restamped with replaceWithCaseInsensitive
     * applied and upserted. Only the changed entries are returned, keyed by media id.
     */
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
            if (!item.entry.customLists.any { name -> name.contains(previousListName) }) continue
            changedEntries += item
        }
        val changedById = changedEntries.associate { item ->
            val entry = item.entry
            val updatedEntry = entry.copy(
                customLists = entry.customLists.replaceWithCaseInsensitive(
                    targetName = previousListName,
                    replacement = nextListName,
                ),
                updatedAtEpochSeconds = timestamp / 1000,
            )
            services.database.listEntryDao().upsert(updatedEntry.toEntity(timestamp))
            item.media.id to updatedEntry
        }
        return CustomListEntriesData(trimmedLists, changedById)
    }

    /**
     * Chooses between a remote and a local update of the custom list names. Without the token flag
     * or a username, the names are only normalized and stored. Otherwise fetchNames runs, and any
     * failure is logged and replaced by the same local store. Both paths leave the returned list
     * in preferences.
     */
    internal suspend fun fetchCustomListOrLocal(
        username: String?,
        hasToken: Boolean,
        localLists: ArrayList<String>,
    ): List<String> {
        if (!hasToken || username == null) return copyListToCache(localLists)
        return runCatching { fetchNames(username, localLists) }
            .getOrElse { error ->
                Log.w(RenvonoAniListDataTag, "AniList custom list update failed; using local list", error)
                copyListToCache(localLists)
            }
    }

    /**
     * The single remote save behind most write paths. AniList's reply is upserted locally with the
     * current time before it is returned. If the API call throws, nothing local is written and the
     * exception reaches the caller.
     */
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
        advancedScoringValues: AdvancedScores?,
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
        services.database.listEntryDao().upsert(entry.toEntity(System.currentTimeMillis()))
    }

    /**
     * Normalizes the names, stores them as the known custom lists and returns that same list.
     */
    fun copyListToCache(values: List<String>): ArrayList<String> {
        val copy = values.trimmedNonBlankDistinct()
        services.preferences.setCustomListNames(copy)
        return copy
    }

    /**
     * Records reading progress on the device only, with no AniList call or queue row. Progress
     * never moves backward: a request of 10 over a stored 12 keeps 12, and a negative request
     * counts as 0. A new status clears the hidden flag; without one, the stored flag and status
     * are kept, and a new entry gets CURRENT. When nothing would change, null is returned and
     * nothing is written.
     */
    internal suspend fun recordProgressUpdate(
        media: AnilistMedia,
        requestedProgress: Int,
        requestedStatus: AnilistListStatus?,
    ): SyncedListEntryData? {
        val timestamp = System.currentTimeMillis()
        val source = services.database.listEntryDao()
        val local = source.getEntry(media.id)?.toListEntry()
        val mergedProgress = max(requestedProgress.coerceAtLeast(0), local?.progress ?: 0)
        val hiddenFromStatusLists = requestedStatus == null && (local?.hiddenFromStatusLists ?: false)
        val status = requestedStatus ?: local?.status ?: AnilistListStatus.CURRENT
        if (
            local != null &&
            mergedProgress == local.progress &&
            status == local.status &&
            hiddenFromStatusLists == local.hiddenFromStatusLists
        ) {
            return null
        }

        // A new entry gets the negative media id as its id, as in syncMediaList. Score, notes,
        // privacy and lists carry over from the stored entry.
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
        services.database.listEntryDao().upsert(optimisticEntry.toEntity(timestamp))
        services.preferences.setLibrarySyncedAt(timestamp)
        return SyncedListEntryData(media = media, entry = optimisticEntry)
    }
}










/**
 * Log tag for the warning written when the custom list update falls back to the local list.
 */
private const val RenvonoAniListDataTag: String = "RenvonoAniListData"
