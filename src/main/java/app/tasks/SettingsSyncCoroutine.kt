package app.tasks

import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.AnilistTitleLanguage
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.anilist.ReaderTarget
import app.anilist.ReadingProgress
import app.anilist.SortOrder
import app.anilist.SourceBinding
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceManga
import app.backup.BackupRestorer2
import app.backup.LibraryBackup
import app.backup.LibraryBackupItem
import app.common.ImagePainters
import app.common.ScoreText
import app.core.CompositionImpl
import app.core.FrameClock
import app.core.IntStateSource
import app.core.MutableStateSource
import app.core.ObserverManager
import app.core.ProducerScope
import app.core.RecomposerState
import app.core.RecompositionState
import app.core.RememberHolder
import app.core.SnapshotFlows
import app.core.StateObserverManager
import app.core.runtimeError
import app.core.throwIllegalState
import app.extensions.ExtensionIndexEntry
import app.extensions.SourceHelpers
import app.extensions.SourceRepository
import app.flags.InputFlags
import app.focus.FocusTarget
import app.handles.ObserverHandle
import coil3.EventListener
import coil3.Image
import app.imagecore.Loader
import app.imageintercept.InterceptorChain
import app.imageload.ErrorState
import app.imageload.HostContext
import app.imageload.LoadState
import app.imageload.RequestComponents
import app.imageload.SuccessState
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import app.imagesize.TargetSize
import app.input.PointerScope
import app.inputmethod.InputMethodManagerWrapper
import app.inputmethod.InputSessionRequest
import app.inputmethod.RequestAdapter
import app.inputmethod.RequestSource
import app.inputmethod.SessionHolder
import app.lambdas.Rect2
import app.library.MainViewModel
import app.library.PageLoader
import app.library.ReaderSession
import app.model.ExtensionInstallRequest
import app.platform.CursorUpdates
import app.platform.TextInputHost
import app.reader.PagerProgress
import app.scroll.ViewRequester
import app.settings.SelectionEditor
import app.snapshot.Recomposer
import app.text.LayoutHolder
import app.text.SelectionCollector
import app.text.TextDragObserver
import app.text.TextInputSessions
import app.text.TextSizing
import app.textinput.FieldValue
import app.textinput.ImeConfig
import app.textinput.InputService
import app.textinput.OffsetMapping
import app.textlayout.TextRanges
import app.ui.UiStateTransforms
import app.AppHelpers
import com.renvono.app.R
import eu.kanade.tachiyomi.source.CatalogueSource
import java.io.InputStreamReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SettingsSyncCoroutine {

    suspend fun handleSelectionGestures(
        scope: CoroutineScope,
        pointerScope: PointerScope,
        dragObserver: TextDragObserver,
        dragState: DragGestureState,
        callbacks: GestureCallbacks,
    ) {
        PointerGestures.awaitGestures(pointerScope) {
            PointerGestures.handleSelection(scope, dragObserver, dragState, callbacks)
        }
    }

    suspend fun loadChapterPages(
        session: ReaderSession,
        target: ReaderTarget,
        chapter: SourceChapter,
        manga: SourceManga,
        descriptor: SourceDescriptor,
    ): Any? {
        // Pages are fetched through the session only when the loader calls onFetch.
        val result = PageLoader.load(session.application, target.mediaId, chapter, manga, onFetch = {
            session.fetchPages(descriptor, manga)
        })
        return result.pages
    }

    suspend fun createAniListCustomList(vm: MainViewModel, token: String, customLists: ArrayList<String>) {
        // isBusy is set and any old message cleared before the network call. Every outcome below
        // resets isBusy to false.
        vm.uiState.update { it.copy(busy = true, message = null) }
        runCatching {
            vm.pageSource.createAniListCustomList(token, customLists)
        }.onSuccess { lists ->
            vm.uiState.update {
                it.copy(
                    customListNames = lists,
                    busy = false,
                    message = vm.getLocalizedString(R.string.msg_custom_list_created),
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList custom list create failed", error)
            vm.uiState.update {
                it.copy(
                    busy = false,
                    message = AppHelpers.getAniListErrorMessage(
                        error,
                        vm.getDisplayContext(),
                        vm.getLocalizedString(R.string.msg_custom_list_create_failed),
                    ),
                )
            }
        }
    }

    suspend fun downloadExtensionApk(vm: MainViewModel, entry: ExtensionIndexEntry, url: String) {
        // Starting a download drops any pending install, so a stale install prompt cannot outlive
        // a new download.
        vm.uiState.update {
            it.copy(
                installingExtensionPackageName = entry.packageName,
                extensionInstallRequest = null,
                message = vm.getLocalizedString(R.string.msg_downloading_extension, entry.name),
            )
        }
        runCatching {
            vm.extensionDownloader.downloadApk(url, entry)
        }.onSuccess { uri ->
            vm.uiState.update {
                // On success only, the downloaded uri is kept as a string inside the install
                // request.
                it.copy(
                    installingExtensionPackageName = null,
                    extensionInstallRequest = ExtensionInstallRequest(
                        entry.packageName,
                        entry.name,
                        uri.toString(),
                        entry.versionCode,
                        entry.versionName,
                    ),
                    message = vm.getLocalizedString(R.string.msg_ready_to_install_extension, entry.name),
                )
            }
        }.onFailure { error ->
            Log.w("RenvonoMain", "Extension APK download failed for " + entry.packageName, error)
            vm.uiState.update {
                it.copy(
                    installingExtensionPackageName = null,
                    message = error.message
                        ?: vm.getLocalizedString(R.string.msg_extension_download_failed),
                )
            }
        }
    }

    suspend fun backupAppSettings(vm: MainViewModel, uri: Uri, settings: app.model.MainUiState) {
        vm.uiState.update { it.copy(busy = true, message = null) }
        runCatching {
            // The write runs on the IO dispatcher. The returned count is shown in the success
            // message.
            withContext(Dispatchers.IO) {
                vm.appSettingsBackup.writeToUri(settings, uri)
            }
        }.onSuccess { count ->
            vm.uiState.update {
                it.copy(
                    busy = false,
                    message = vm.getLocalizedString(R.string.msg_app_settings_backup_saved, count),
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "App settings backup failed", error)
            vm.uiState.update {
                it.copy(
                    busy = false,
                    message = AppHelpers.getAniListErrorMessage(
                        error,
                        vm.getDisplayContext(),
                        vm.getLocalizedString(R.string.msg_app_settings_backup_failed),
                    ),
                )
            }
        }
    }

    suspend fun updateAniListRatingFormat(vm: MainViewModel, format: String, scoreFormat: SortOrder) {
        vm.uiState.update { it.copy(busy = true, message = null) }
        runCatching {
            vm.pageSource.updateAniListRatingFormat(format, scoreFormat)
        }.onSuccess { viewer ->
            vm.uiState.update { state ->
                state.copy(
                    userName = viewer.userName,
                    avatarUrl = viewer.avatarUrl,
                    bannerUrl = viewer.bannerUrl,
                    aniListOptions = viewer.options,
                    scoreFormat = viewer.scoreFormat,
                    anilistTitleLanguage = viewer.titleLanguage,
                    customListNames = viewer.customLists,
                    // Re-render the selected entry's score in the new format.
                    editScore = ScoreText.format(state.selectedListEntry?.score, viewer.scoreFormat),
                    busy = false,
                    message = vm.getLocalizedString(R.string.msg_rating_format_saved),
                )
            }
            // The library is reloaded only after a successful format change, once the new format
            // is already in state.
            vm.refreshLibrary()
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList rating format update failed", error)
            vm.uiState.update {
                it.copy(
                    busy = false,
                    message = AppHelpers.getAniListErrorMessage(
                        error,
                        vm.getDisplayContext(),
                        vm.getLocalizedString(R.string.msg_rating_format_update_failed),
                    ),
                )
            }
        }
    }

    suspend fun updateAniListTitleLanguage(vm: MainViewModel, language: String, titleLanguage: AnilistTitleLanguage) {
        vm.uiState.update { it.copy(busy = true, message = null) }
        runCatching {
            vm.pageSource.updateAniListTitleLanguage(language, titleLanguage)
        }.onSuccess { viewer ->
            vm.uiState.update { state ->
                UiStateTransforms.withTitleLanguage(state, viewer.titleLanguage).copy(
                    aniListUserName = viewer.userName,
                    aniListAvatarUrl = viewer.avatarUrl,
                    aniListBannerUrl = viewer.bannerUrl,
                    aniListOptions = viewer.options,
                    aniListScoreFormat = viewer.scoreFormat,
                    aniListCustomLists = viewer.customLists,
                    isBusy = false,
                    statusMessage = vm.getLocalizedString(R.string.msg_title_language_saved),
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList title language update failed", error)
            vm.uiState.update {
                it.copy(
                    busy = false,
                    message = AppHelpers.getAniListErrorMessage(
                        error,
                        vm.getDisplayContext(),
                        vm.getLocalizedString(R.string.msg_title_language_update_failed),
                    ),
                )
            }
        }
    }

    suspend fun restoreBackupFromUri(
        restorer: BackupRestorer2,
        uri: Uri,
        scoreFormat: SortOrder,
        customLists: List<String>,
    ): Any? {
        // use closes the stream even when reading fails. A null stream from the resolver aborts
        // the restore with an exception.
        val content = restorer.database.context.contentResolver.openInputStream(uri).use { stream ->
            if (stream == null) {
                throw IllegalStateException("Could not open backup file")
            }
            InputStreamReader(stream, Charsets.UTF_8).readText()
        }
        // Content that is not valid JSON, or has no matching "type", is treated as not a library
        // backup, not as an error.
        val isLibraryBackup = runCatching {
            JSONObject(content).optString("type") == "renvono.library"
        }.getOrDefault(false)
        if (!isLibraryBackup) {
            // Anything that is not a library backup goes through the older import path.
            return restorer.restoreFromBytes(content, scoreFormat, customLists)
        }

        val root = JSONObject(content)
        check(root.optString("type") == "renvono.library") { "Unsupported Renvono library backup" }
        val preferences = root.optJSONObject("preferences") ?: JSONObject()
        // A missing or unrecognised enum name falls back to a default instead of failing the
        // restore. The same applies to title language, list status and reader mode below.
        val restoredScoreFormat = AppHelpers.optNonBlankString(preferences, "scoreFormat")
            ?.let { name -> runCatching { SortOrder.valueOf(name) }.getOrNull() }
            ?: SortOrder.POINT_100
        val restoredTitleLanguage = AppHelpers.optNonBlankString(preferences, "titleLanguage")
            ?.let { name -> runCatching { AnilistTitleLanguage.valueOf(name) }.getOrNull() }
            ?: AnilistTitleLanguage.ROMAJI
        val restoredCustomLists = AppHelpers.toStringList(preferences.optJSONArray("customLists"))

        // Items are all parsed before restoreLibraryBackup is called. One malformed item, such as
        // missing media, entry, or a required id, throws and nothing is restored.
        val items = AppHelpers.toJsonObjectList(root.optJSONArray("items")).map { item ->
            val mediaJson = requireNotNull(item.optJSONObject("media")) { "Missing media" }
            val titleJson = mediaJson.optJSONObject("title") ?: JSONObject()
            val title = AnilistTitle(
                AppHelpers.optNonBlankString(titleJson, "romaji"),
                AppHelpers.optNonBlankString(titleJson, "english"),
                AppHelpers.optNonBlankString(titleJson, "native"),
                titleJson.optString("userPreferred").takeUnless { it.isBlank() } ?: "",
            )
            val media = AnilistMedia(
                mediaJson.getInt("id"),
                AppHelpers.optInteger(mediaJson, "idMal"),
                title,
                AppHelpers.optNonBlankString(mediaJson, "description"),
                AppHelpers.optNonBlankString(mediaJson, "coverImage"),
                AppHelpers.optNonBlankString(mediaJson, "bannerImage"),
                AppHelpers.optInteger(mediaJson, "chapters"),
                AppHelpers.optInteger(mediaJson, "volumes"),
                AppHelpers.optNonBlankString(mediaJson, "format"),
                AppHelpers.optNonBlankString(mediaJson, "status"),
                AppHelpers.optInteger(mediaJson, "averageScore"),
                AppHelpers.optInteger(mediaJson, "popularity"),
                AppHelpers.optInteger(mediaJson, "startDateYear"),
                AppHelpers.optInteger(mediaJson, "endDateYear"),
                AppHelpers.optNonBlankString(mediaJson, "siteUrl"),
                AppHelpers.toStringList(mediaJson.optJSONArray("genres")),
                AppHelpers.toStringList(mediaJson.optJSONArray("synonyms")),
                mediaJson.optBoolean("isAdult", false),
                if (mediaJson.has("updatedAtEpochSeconds") && !mediaJson.isNull("updatedAtEpochSeconds")) {
                    mediaJson.optLong("updatedAtEpochSeconds")
                } else {
                    null
                },
                AppHelpers.toStringList(mediaJson.optJSONArray("staff")),
                AppHelpers.toStringList(mediaJson.optJSONArray("tags")),
                AppHelpers.optNonBlankString(mediaJson, "countryOfOrigin"),
            )

            val entryJson = requireNotNull(item.optJSONObject("entry")) { "Missing entry" }
            val status = AppHelpers.optNonBlankString(entryJson, "status")
                ?.let { name -> runCatching { ListStatus.valueOf(name) }.getOrNull() }
                ?: ListStatus.PLANNING
            val entry = AnilistListEntry(
                entryJson.optInt("id", -entryJson.getInt("mediaId")),
                entryJson.getInt("mediaId"),
                status,
                entryJson.optInt("progress", 0).coerceAtLeast(0),
                if (entryJson.has("score") && !entryJson.isNull("score")) entryJson.optDouble("score") else null,
                AppHelpers.optNonBlankString(entryJson, "notes"),
                entryJson.optBoolean("private", false),
                AppHelpers.toStringList(entryJson.optJSONArray("customLists")),
                if (entryJson.has("updatedAtEpochSeconds") && !entryJson.isNull("updatedAtEpochSeconds")) {
                    entryJson.optLong("updatedAtEpochSeconds")
                } else {
                    null
                },
                entryJson.optBoolean("hiddenFromStatusLists", false),
            )

            // The source binding is optional, but when present sourceId and mediaId are required
            // and throw if missing.
            val binding = item.optJSONObject("sourceBinding")?.let { bindingJson ->
                SourceBinding(
                    bindingJson.getInt("mediaId"),
                    bindingJson.getLong("sourceId"),
                    bindingJson.optString("sourcePackageName"),
                    bindingJson.optString("mangaUrl"),
                    bindingJson.optString("mangaTitle"),
                    AppHelpers.optNonBlankString(bindingJson, "thumbnailUrl"),
                    bindingJson.optLong("selectedAtEpochMillis", 0L),
                )
            }

            // A missing progress array restores as an empty list. Page counters and offsets are
            // clamped to at least 0.
            val progress = AppHelpers.toJsonObjectList(item.optJSONArray("progress")).map { progressJson ->
                val readerMode = AppHelpers.optNonBlankString(progressJson, "readerMode")
                    ?.let { name -> runCatching { ReaderMode.valueOf(name) }.getOrNull() }
                    ?: ReaderMode.PAGED
                ReadingProgress(
                    progressJson.getInt("mediaId"),
                    progressJson.optString("chapterUrl"),
                    progressJson.optDouble("chapterNumber", 0.0).toFloat(),
                    progressJson.optInt("pageIndex", 0).coerceAtLeast(0),
                    progressJson.optInt("pageScrollOffset", 0).coerceAtLeast(0),
                    progressJson.optInt("totalPages", 0).coerceAtLeast(0),
                    readerMode,
                    progressJson.optBoolean("completed", false),
                    progressJson.optLong("updatedAtEpochMillis", 0L),
                )
            }

            LibraryBackupItem(media, entry, binding, progress)
        }

        return restorer.restoreLibraryBackup(
            LibraryBackup(restoredScoreFormat, restoredTitleLanguage, restoredCustomLists, items)
        )
    }

    suspend fun runRecomposeConcurrentlyAndApplyChanges(
        scope: CoroutineScope,
        recomposer: RecompositionState,
        block: suspend CoroutineScope.(FrameClock) -> Unit,
        frameClock: FrameClock,
    ) {
        val job = scope.coroutineContext.job
        // All three checks and the runnerJob assignment happen under one lock, so two callers
        // cannot both pass the "already running" test. A stored closeCause is rethrown as-is
        // rather than wrapped.
        synchronized(recomposer.stateLock) {
            recomposer.closeCause?.let { throw it }
            if (recomposer.state.value <= RecomposerState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.runnerJob = job
            if (recomposer.deriveStateLocked() != null) {
                runtimeError("called outside of runRecomposeAndApplyChanges")
            }
        }

        val applyObserver: (Set<Any>, Any) -> Unit = { changed, _ -> recomposer.onSnapshotApplied(changed) }
        Recomposer.advanceGlobalSnapshot(Recomposer.emptyObserver)
        synchronized(Recomposer.lock) {
            Recomposer.applyObservers = Recomposer.applyObservers + applyObserver
        }
        val unregisterApplyObserver = ObserverHandle(applyObserver)

        // Register this recomposer as running; skip the write when the set did not change.
        while (true) {
            val current = RecompositionState.runningRecomposers.value
            val added = current.add(recomposer.info)
            if (current === added || RecompositionState.runningRecomposers.compareAndSet(current, added)) {
                break
            }
        }

        try {
            // Before the block runs, every RememberHolder remembered by a known composition is
            // released through its owner. The composition list is copied under the lock and then
            // walked outside it.
            val compositions = synchronized(recomposer.stateLock) { recomposer.knownCompositions() }
            for (index in 0 until compositions.size) {
                for (value in (compositions[index] as CompositionImpl).remembered.values) {
                    val holder = value as? RememberHolder
                    if (holder != null) {
                        holder.owner?.release(holder, null)
                    }
                }
            }
            // coroutineScope waits for every child the block launches before the finally block
            // unregisters anything.
            coroutineScope { block(frameClock) }
        } finally {
            unregisterApplyObserver.dispose()
            synchronized(recomposer.stateLock) {
                // Clear runnerJob only if it still holds this job, so a runner that took over is
                // not wiped out.
                if (recomposer.runnerJob === job) {
                    recomposer.runnerJob = null
                }
                if (recomposer.deriveStateLocked() != null) {
                    runtimeError("called outside of runRecomposeAndApplyChanges")
                }
            }
            // Mirrors the registration loop. A remove that finds nothing returns the same set and
            // needs no write.
            while (true) {
                val current = RecompositionState.runningRecomposers.value
                val removed = current.remove(recomposer.info)
                if (current === removed || RecompositionState.runningRecomposers.compareAndSet(current, removed)) {
                    break
                }
            }
        }
    }

    suspend fun emitSnapshotChanges(collector: FlowCollector<Any?>, block: () -> Any?) {
        val reader = ObservedReader(17, '\u0000')
        reader.manager = StateObserverManager()
        // The buffer of one lets a change notification wait while the block is being re-read.
        val changes = Channel<Any>(1)
        try {
            var lastValue = reader.readObserving(changes, block)
            collector.emit(lastValue)
            // Re-read after every change notification and only emit distinct values.
            while (true) {
                changes.receive()
                val newValue = reader.readObserving(changes, block)
                // Equality is by equals, so a change notification that yields an equal value emits
                // nothing.
                if (newValue != lastValue) {
                    collector.emit(newValue)
                    lastValue = newValue
                }
            }
        } finally {
            // Teardown order: unregister the channel, clear the manager, dispose it, then null it
            // out. Disposing a manager that is already null throws instead of passing silently.
            val current = reader.manager as ObserverManager?
            if (current != null) {
                current.unregister(changes)
                current.clear()
            }
            val manager = reader.manager as ObserverManager?
                ?: throwIllegalState("Called dispose on a manager that has been disposed of")
            manager.dispose()
            reader.manager = null
        }
    }

    suspend fun observeTextFieldChanges(
        editor: SelectionEditor,
        state: MutableStateSource<*>,
        inputService: InputService,
        focusTarget: FocusTarget,
        imeConfig: ImeConfig,
    ) {
        try {
            SnapshotFlows.snapshotFlow { state.value }
                .collect(SelectionCollector(editor, inputService, focusTarget, imeConfig))
        } finally {
            TextInputSessions.dispose(editor)
        }
    }

    suspend fun bringCursorIntoView(
        requester: ViewRequester,
        value: FieldValue,
        editor: SelectionEditor,
        layout: LayoutHolder,
        offsetMapping: OffsetMapping,
    ) {
        val layoutState = editor.layoutState
        val layoutResult = layout.result
        // The cursor follows the larger end of the selection, mapped into transformed-text
        // offsets.
        val offset = offsetMapping.toTransformed(TextRanges.max(value.selection))
        // Offsets inside the text use their own cursor rect. An offset at the end of non-empty
        // text uses the last character's rect, for example text "abc" with offset 3 uses
        // cursorRect(2). Only offset 0 on empty text falls through to the synthetic rect.
        val rect = if (offset < layoutResult.input.text.text.length) {
            layoutResult.cursorRect(offset)
        } else if (offset != 0) {
            layoutResult.cursorRect(offset - 1)
        } else {
            // Empty text: a one pixel wide rect as tall as a single line.
            val height = (TextSizing.measure(layoutState.style, layoutState.density, layoutState.fontResolver)
                and 0xffffffffL).toInt().toFloat()
            Rect2(0.0f, 0.0f, 1.0f, height)
        }
        requester.request(rect)
    }

    suspend fun proceedWithInterceptors(
        request: ImageRequest,
        loader: Loader,
        size: TargetSize,
        eventListener: EventListener,
        cachedImage: Image?,
    ): Any? {
        val interceptors = loader.components.interceptors
        // The chain starts at interceptor index 0, with the request passed both as the initial and
        // the current request. The flag records whether a cached image was supplied.
        return InterceptorChain(request, interceptors, 0, request, size, eventListener, cachedImage != null).proceed()
    }

    suspend fun executeImageRequest(host: HostContext, components: RequestComponents) {
        val interceptor = host.interceptor
        // With an interceptor set, its state is applied and loader.execute is never called.
        if (interceptor != null) {
            val request = HostContext.prepareRequest(host, components.request, true)
            val state = interceptor.intercept(components.loader, request)
            HostContext.applyState(host, state)
            return
        }
        val request = HostContext.prepareRequest(host, components.request, false)
        val result = components.loader.execute(request)
        // The when is exhaustive over the two result types. An error without an image gets a null
        // painter.
        val state: LoadState = when (result) {
            is SuccessResult -> SuccessState(
                ImagePainters.toPainter(result.image, result.request.context, host.imageOptions),
                result,
            )
            is ErrorResult -> ErrorState(
                result.image?.let { ImagePainters.toPainter(it, result.request.context, host.imageOptions) },
                result,
            )
        }
        HostContext.applyState(host, state)
    }

    suspend fun repeatOnLifecycle(
        producer: ProducerScope<Any?>,
        lifecycle: Lifecycle,
        minState: Lifecycle.State,
        context: CoroutineContext,
        flow: Flow<Any?>,
    ) {
        // Each collection runs in the given context and writes every emitted value into
        // producer.value.
        val block: suspend CoroutineScope.() -> Unit = {
            withContext(context) {
                flow.collect { producer.value = it }
            }
        }
        // INITIALIZED is rejected up front with IllegalArgumentException, before the lifecycle
        // state is even read.
        require(minState !== Lifecycle.State.INITIALIZED) {
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
        }
        // Against a destroyed lifecycle this returns at once and the flow is never collected. The
        // cast requires a LifecycleRegistry.
        if ((lifecycle as LifecycleRegistry).currentState === Lifecycle.State.DESTROYED) {
            return
        }
        coroutineScope {
            LifecycleRunner.runWhileAtLeast(lifecycle, minState, block)
        }
    }

    suspend fun onPageSettled(
        page: Int,
        currentPage: IntStateSource,
        pageCount: IntStateSource,
        pageCounts: MutableStateSource<List<Int>>,
        chapterState: MutableStateSource<*>,
        progressState: MutableStateSource<*>,
    ) {
        // reachedEnd is judged from the page being left, not the new one, and must be computed
        // before currentPage is overwritten. Example: pageCount 20, counts[4] = 20, settling from
        // page 4 to 5 fires onLastPageReached. A previous index outside the list counts as 0, and
        // a pageCount of 0 never triggers.
        val previousPage = currentPage.intValue
        var reachedEnd = false
        if (pageCount.intValue > 0) {
            val counts = pageCounts.value
            if (counts.getOrElse(previousPage) { 0 } >= pageCount.intValue) {
                reachedEnd = true
            }
        }
        currentPage.intValue = page
        // Settling again on the same page does not re-fire the end-of-chapter handling.
        if (previousPage != page && reachedEnd) {
            PagerProgress.onLastPageReached(pageCount, pageCounts, chapterState, progressState, page, pageCount.intValue)
        }
    }

    suspend fun bindTextInputSession(
        scope: CoroutineScope,
        host: TextInputHost,
        onRequest: ((InputSessionRequest) -> Unit)?,
        sessionHolder: SessionHolder,
        requestSource: RequestSource,
    ): Nothing {
        val inputMethodManager = InputMethodManagerWrapper(host.view)
        val request = InputSessionRequest(host.view, RequestAdapter(requestSource), inputMethodManager)
        if (InputFlags.trackCursorUpdates) {
            // Cursor tracking runs as a child of scope and stops when scope is cancelled, not when
            // the session ends.
            scope.launch {
                CursorUpdates.track(sessionHolder, inputMethodManager)
            }
        }
        // onRequest sees the request before it is published in sessionHolder.
        onRequest?.invoke(request)
        sessionHolder.currentRequest = request
        // The function returns Nothing, so startInputSession only ends by throwing, for example on
        // cancellation. The finally block then drops the stored request.
        try {
            host.startInputSession(request)
        } finally {
            sessionHolder.currentRequest = null
        }
    }

    suspend fun fetchPageList(
        repository: SourceRepository,
        scope: CoroutineScope,
        descriptor: SourceDescriptor,
        chapter: SourceChapter,
    ): Any? {
        // When no source matches the descriptor, the result is an empty list rather than an error.
        val source = SourceHelpers.pickSource(repository.sourcesFor(descriptor.packageName), descriptor)
            ?: return emptyList<Any>()
        return SourceHelpers.runSourceCall(descriptor, source, "pages") {
            repository.loadPages(chapter, source, scope, descriptor)
        }
    }

    suspend fun searchSource(
        repository: SourceRepository,
        scope: CoroutineScope,
        descriptor: SourceDescriptor,
        query: String,
    ): Any? {
        // Only CatalogueSource instances are candidates for search.
        val catalogueSources = repository.sourcesFor(descriptor.packageName).filterIsInstance<CatalogueSource>()
        val source = SourceHelpers.pickSource(catalogueSources, descriptor) as CatalogueSource?
            ?: return emptyList<Any>()
        return SourceHelpers.runSourceCall(descriptor, source, "search") {
            repository.search(source, scope, query, descriptor)
        }
    }
}
