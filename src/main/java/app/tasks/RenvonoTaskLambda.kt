/*
 * Runs the view model's background jobs inside one suspend lambda, with kind choosing which
 * private function gets the three untyped argument slots cast to its own types. The six view-model
 * tasks follow one shape: set isLoading and clear message in uiState, do the work inside
 * runCatching, then on success write the results into uiState, or on failure log and show a
 * getAniListErrorMessage text with a task-specific fallback string. Every uiState change goes
 * through update, so each step is applied to the latest state, not to the snapshot passed in. The
 * new-chapter check uses only the worker's application container and leaves its WorkManager result
 * in result for the caller to read after invoke returns.
 */
package app.tasks

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.backup.RestoreResult
import app.getAniListErrorMessage
import app.library.ChapterUpdateChecker
import app.library.LibraryMode
import app.library.MainViewModel
import app.model.LibraryItem
import app.model.MainUiState
import app.recordChapterUpdates
import app.search.searchKey
import app.sync.SyncedLibraryData
import androidx.work.ListenableWorker
import com.renvono.app.NewChapterCheckWorker
import com.renvono.app.R
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * The view model's background tasks as one coroutine body; kind picks the task (its arguments in state, target and
 * arg): 0 batch status sync, 1 local library merged into AniList, 2 AniList search, 3 backup restore, 4 backup
 * export, 5 recommendations share, 6 the new-chapter check (its ListenableWorker.Result left in result).
 */
@Suppress("UNUSED", "UNCHECKED_CAST")
class RenvonoTaskLambda(
    private val viewModel: MainViewModel?,
    private val state: Any?,
    private val target: Any?,
    private val arg: Any?,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Stays null for kinds 0 to 5; only the else branch assigns it, holding the
     * ListenableWorker.Result from runNewChapterCheck.
     */
    var result: Any? = null

    /**
     * The casts fail with ClassCastException, and viewModel!! with NullPointerException, before a
     * task starts if the slots do not match the kind. Any kind outside 0 to 5 (for example 7 or
     * -1) falls to the else branch and needs target to be a NewChapterCheckWorker.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> syncAniListLibrary(viewModel!!, state as MainUiState, target as ArrayList<LibraryItem>, arg as ListStatus)
            1 -> mergeLocalLibrary(viewModel!!, target as String, arg as List<LibraryItem>, state as MainUiState)
            2 -> searchAniList(viewModel!!, state as MainUiState, target as String, arg as String)
            3 -> restoreAniListBackup(viewModel!!, state as MainUiState, target as Uri, arg as String?)
            4 -> exportBackup(viewModel!!, state as MainUiState, target as Uri, arg as List<LibraryItem>)
            // The slot order differs from the other kinds here: the Context comes from state and
            // the list from arg.
            5 -> shareRecommendations(viewModel!!, arg as ArrayList<LibraryItem>, target as String, state as Context)
            else -> result = runNewChapterCheck(target as NewChapterCheckWorker)
        }
    }

private suspend fun <P> detectTaps(
    input: Any,
    onDoubleTap: (P) -> Unit,
    onLongPress: (P) -> Unit,
    onPress: suspend Any.(P) -> Unit,
    onTap: (P) -> Unit
) {
    throw IllegalStateException("library-copy branch: compose-foundation TapGestureDetector")
}

/**
 * A null access token is sent as an empty string. The second argument is true only in ANILIST
 * mode, and a null sort order falls back to SortOrder.POINT_10.
 */
private suspend fun syncAniListLibrary(
    viewModel: MainViewModel,
    state: MainUiState,
    mediaIds: ArrayList<LibraryItem>,
    status: ListStatus
) {
    viewModel.uiState.update { it.copy(isLoading = true, message = null) }
    runCatching {
        viewModel.syncQueue.processItems(
            viewModel.container.session.accessToken.orEmpty(),
            state.libraryMode == LibraryMode.ANILIST,
            mediaIds,
            status,
            state.sortOrder ?: SortOrder.POINT_10
        )
    }.onSuccess { data ->
        viewModel.uiState.update {
            // applyBatchResult receives the current state, the batch data and a message built from
            // the count of updated items. With 4 updated items, the count argument is 4.
            viewModel.applyBatchResult(
                it,
                data,
                viewModel.getLocalizedString(R.string.msg_library_batch_status_updated, data.updatedItems.size)
            )
        }
    }.onFailure { error ->
        Log.e("RenvonoMain", "Batch status update failed", error)
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                message = getAniListErrorMessage(
                    error = error,
                    context = viewModel.getDisplayContext(),
                    fallback = viewModel.getLocalizedString(R.string.msg_library_batch_failed)
                )
            )
        }
    }
}

/**
 * On failure the merge prompt is shown again so the user can retry, since it is hidden at the
 * start.
 */
private suspend fun mergeLocalLibrary(
    viewModel: MainViewModel,
    token: String,
    local: List<LibraryItem>,
    state: MainUiState
) {
    viewModel.uiState.update { it.copy(showAniListMergePrompt = false, isLoading = true, message = null) }
    runCatching {
       // The page is built from the token, the local items, the snapshot's custom list names and
       // its sort order.
       viewModel.syncQueue.loadPage(token, local, state.customListNames, state.sortOrder)
    }.onSuccess { page ->
        val profile = page.viewer
        // The ANILIST mode is persisted before uiState changes, so preferences and UI agree once
        // the update lands.
        viewModel.container.preferences.setLibraryMode(LibraryMode.ANILIST)
       viewModel.uiState.update {
           it.copy(
               libraryMode = LibraryMode.ANILIST,
               userName = profile.name,
               avatarUrl = profile.avatarUrl,
               bannerUrl = profile.bannerImageUrl,
               scoreFormat = profile.scoreFormat,
               anilistTitleLanguage = profile.titleLanguage,
               customListNames = profile.customListNames,
               libraryMediaIds = page.items.map { entry -> entry.entry.mediaId },
               libraryItems = page.items,
               librarySyncedAtEpochMillis = page.syncedAtEpochMillis,
               isLoading = false,
               message = viewModel.getLocalizedString(R.string.msg_library_merged)
           )
        }
        // Both refreshes run only after uiState already holds the merged items and the ANILIST
        // mode.
        viewModel.refreshTagCache()
       viewModel.refreshLibrary()
    }.onFailure { error ->
        Log.e("RenvonoMain", "AniList local library merge failed", error)
        viewModel.uiState.update {
            it.copy(
                showAniListMergePrompt = true,
                isLoading = false,
                message = getAniListErrorMessage(
                    error = error,
                    context = viewModel.getDisplayContext(),
                    fallback = viewModel.getLocalizedString(R.string.msg_library_merge_failed)
                )
            )
        }
    }
}

/**
 * In ANILIST mode a null token makes requireNotNull throw IllegalArgumentException inside
 * runCatching, which ends in the failure branch with the restore-failed fallback.
 */
private suspend fun restoreAniListBackup(
    viewModel: MainViewModel,
    state: MainUiState,
    uri: Uri,
    token: String?
) {
    viewModel.uiState.update { it.copy(isLoading = true, message = null) }
    runCatching {
        // Only the local restore is moved to Dispatchers.IO here; the remote restore runs on the
        // calling dispatcher.
        if(state.libraryMode == LibraryMode.LOCAL) {
            withContext(Dispatchers.IO){
                viewModel.backupHelper.restoreLocal(uri, state.scoreFormat, state.customListNames)
            }
        } else {
            requireNotNull(token)
            viewModel.backupHelper.restoreFromUri(uri, token, state.scoreFormat, state.customListNames)
        }
    }.onSuccess { report : RestoreResult ->
        viewModel.container.preferences.setCustomListNames(report.customLists)
        // Launched as a separate coroutine in viewModelScope, so the result message below is set
        // without waiting for the refresh.
        viewModel.viewModelScope.launch { viewModel.refreshLibrary(false) }
       viewModel.uiState.update {
           // Joined with " / ". With 12 restored and 3 skipped the message has both parts; with 0
           // skipped it has only the restored part.
           val parts = buildList {
               add(
                   viewModel.getLocalizedString(
                       R.string.msg_restored_manga,
                       viewModel.formatMangaCount(report.restored, report.restored)
                   )
               )
               if (report.skipped > 0) {
                   add(viewModel.getLocalizedString(R.string.msg_restore_skipped, report.skipped))
               }
           }
           it.copy(customListNames = report.customLists, isLoading = false, message = parts.joinToString(" / "))
       }
    }.onFailure { error ->
        Log.e("RenvonoMain", "AniList backup restore failed", error)
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                message = getAniListErrorMessage(
                    error = error,
                    context = viewModel.getDisplayContext(),
                    fallback = viewModel.getLocalizedString(R.string.msg_restore_failed)
                )
            )
        }
    }
}

/**
 * The backup-saved message counts entries.size and ignores the Int the export returns. With 20
 * entries the message shows 20 in either mode.
 */
private suspend fun exportBackup(
    viewModel: MainViewModel,
    state: MainUiState,
    uri: Uri,
    entries: List<LibraryItem>
) {
    // The mode is captured once, so the success message matches the branch taken even if uiState
    // changes mode meanwhile.
    val libraryMode = state.libraryMode
    viewModel.uiState.update { it.copy(isLoading = true, message = null) }
    runCatching {
      if (libraryMode == LibraryMode.LOCAL) {
            withContext(Dispatchers.IO) {
                viewModel.backupHelper.exportLocal(state, uri)
            }
        } else {
          // The exporter is read on the calling dispatcher; only the write runs on Dispatchers.IO.
          val exporter = viewModel.backupHelper.exporter
          withContext(Dispatchers.IO) {
              exporter.exportRemote(entries, state.userName, state.sortOrder, uri)
          }
        }
    }.onSuccess {  _: Int ->
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                message = viewModel.getLocalizedString(
                    if(libraryMode == LibraryMode.LOCAL) R.string.msg_local_backup_saved else R.string.msg_backup_saved,
                    viewModel.formatMangaCount(entries.size, entries.size)
                )
            )
        }
    }.onFailure { error ->
        Log.e("RenvonoMain", "AniList backup failed", error)
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                message = getAniListErrorMessage(
                    error = error,
                    context = viewModel.getDisplayContext(),
                    fallback = viewModel.getLocalizedString(R.string.msg_backup_failed)
                )
            )
        }
    }
}

/**
 * Paging fields are reset before the request, so an earlier search's page count and has-more flag
 * do not carry over.
 */
private suspend fun searchAniList(
    viewModel: MainViewModel,
    state: MainUiState,
    key: String,
    query: String
) {
    viewModel.uiState.update {
        it.copy(
            browseSearched = true,
            browseResultsPage = 0,
            browseResultsHasMore = false,
            browseResultsLoadingMore = false,
            isLoading = true,
            message = null
        )
    }
    runCatching {
        // Only the unfiltered trending list is cached for a short time.
        val ttlMillis = if (
            state.searchQuery.trim().isBlank() &&
            state.searchGenre.isNullOrBlank() &&
            state.browseSort == "TRENDING_DESC"
        ) 15L * 60L * 1000L else 24L * 60L * 60L * 1000L
        // The trending case gets 15 × 60 × 1000 = 900,000 ms and anything else 24 × 60 × 60 × 1000
        // = 86,400,000 ms (one day). It reads the state snapshot, not the live uiState, and the
        // fallback lambda always asks for page 1.
        viewModel.aniListRepo.fetchWithFallback(key, ttlMillis) { viewModel.aniListRepo.queryPage(state, 1) }
    }.onSuccess { results ->
        if (searchKey(viewModel.uiState.value) == key) {
            // Applied only when the current searchKey still equals the key this request was made
            // for. A response that arrives after the user has started a different search is
            // dropped, so it cannot overwrite newer results.
            viewModel.uiState.update {
                it.copy(
                    searchResults = results.media,
                    browseResultsPage = results.currentPage,
                    browseResultsHasMore = results.hasNextPage,
                    browseResultsLoadingMore = false,
                    isLoading = false
                )
            }
        }
    }.onFailure { error ->
        Log.e("RenvonoMain", "AniList search failed for $query", error)
        // The same key check as on success, so a stale failure does not put an error message on a
        // newer search.
        if (searchKey(viewModel.uiState.value) == key) {
            viewModel.uiState.update {
                it.copy(
                    browseResultsLoadingMore = false,
                    isLoading = false,
                    message = getAniListErrorMessage(
                        error = error,
                        context = viewModel.getDisplayContext(),
                        fallback = viewModel.getLocalizedString(R.string.msg_search_failed)
                    )
                )
            }
        }
    }
}

/**
 * The trimmed name is used only for the share intent's title, subject and clip label; the
 * untrimmed name goes to the downloader.
 */
private suspend fun shareRecommendations(
    viewModel: MainViewModel,
    recommendations: ArrayList<LibraryItem>,
    name: String,
    context: Context
) {
    viewModel.uiState.update { it.copy(isLoading = true, message = null) }
    runCatching {
        viewModel.imageDownloader.share(name, recommendations)
    }.onSuccess { uri ->
        var cleanName = name.trim()
        // A name of only spaces, such as "  ", becomes the localized default list name.
        if(cleanName.isBlank()) {
            cleanName = viewModel.getLocalizedString(R.string.recommendations_default_list_name)
        }
        // Selection and the sheet are cleared before the chooser opens.
        viewModel.uiState.update {
            it.copy(
                selectedRecommendations = emptyList(),
                isSelectingRecommendations = false,
                isRecommendationSheetVisible = false,
                isLoading = false,
                message = viewModel.getLocalizedString(R.string.msg_recommendations_share_ready)
            )
        }
        // onSuccess runs after runCatching has finished, so anything thrown while building or
        // starting this intent does not reach the onFailure branch.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/vnd.renvono.recommendations+json"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TITLE, cleanName)
            putExtra(Intent.EXTRA_SUBJECT, cleanName)
            // The URI is placed in ClipData as well as EXTRA_STREAM. Together with
            // FLAG_GRANT_READ_URI_PERMISSION, this lets the app picked in the chooser read the
            // content URI.
            clipData = ClipData.newUri(context.contentResolver, cleanName, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(
            Intent.createChooser(
               sendIntent,
                viewModel.getLocalizedString(R.string.recommendations_share_chooser)
            )
        )
    }.onFailure { error ->
        Log.e("RenvonoMain", "Recommendation share failed", error)
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                message = getAniListErrorMessage(
                    error = error,
                    context = viewModel.getDisplayContext(),
                    fallback = viewModel.getLocalizedString(R.string.msg_recommendations_share_failed)
                )
            )
        }
    }
}

/**
 * Results are success when the check is turned off or finishes, and retry when any other failure
 * occurs, so WorkManager schedules the work again.
 */
private suspend fun runNewChapterCheck(
    worker: NewChapterCheckWorker
): Any = runCatching {
    // A context that is not RenvonoApplication throws here, which the handler below turns into
    // RetryResult.
    val application = worker.applicationContext as? RenvonoApplication
        ?: throw IllegalStateException("Renvono application not available")
    val container = application.container
    // When the check is turned off it returns success at once, without touching the last-run
    // timestamp.
    if (!container.preferences.isNewChapterCheckEnabled()) {
        ListenableWorker.Result.success()
    } else {
        // The last-run time is written even when no updates were found. apply() saves it to
        // SharedPreferences asynchronously.
        val result = ChapterUpdateChecker(container).checkChapters()
        (container.preferences.store as SharedPreferences).edit()
            .putLong("library.new.chapter.check.last.run.at", result.checkedAtEpochMillis)
            .apply()
        // Updates are recorded only when there are any; an empty list leaves stored chapter state
        // alone.
        if (result.updates.isNotEmpty()) {
            recordChapterUpdates(worker.applicationContext, container, result.updates)
        }
        ListenableWorker.Result.success()
    }
}.getOrElse { error ->
    if (error is CancellationException) throw error
    // Cancellation was rethrown just above instead of becoming a retry, so a stopped worker ends
    // as cancelled.
    Log.w("RenvonoChapterCheck", "New chapter check failed", error)
    ListenableWorker.Result.retry()
}

private suspend fun <T> Channel<T>.collectOn(
    scope: CoroutineScope,
    sink: Any,
    first: Any,
    second: Any
){
    throw IllegalStateException("library-copy branch: kotlinx-coroutines channel collector")
}
}
