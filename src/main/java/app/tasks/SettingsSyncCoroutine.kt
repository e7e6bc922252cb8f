package app.tasks

import android.net.Uri
import android.util.Log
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
import app.download.model.ScoreFormat
import app.extensions.ExtensionIndexEntry
import app.extensions.FilterSearchFallback
import app.extensions.SourceHelpers
import app.extensions.SourceRepository
import app.library.MainViewModel
import app.reader.cache.ReaderCache
import app.model.ExtensionInstallRequest
import app.util.AppUtils
import app.AppHelpers
import com.renvono.app.R
import eu.kanade.tachiyomi.source.CatalogueSource
import java.io.InputStreamReader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Kind 4 (LibraryUiCallback case 5): backupAppSettings(viewModel, uri, state). */
class SettingsSyncCoroutine(
    val viewModel: MainViewModel,
    val arg1: Any?,
    val arg2: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> backupAppSettings(viewModel, arg1 as Uri, arg2 as app.model.MainUiState)
        }
    }

    suspend fun handleSelectionGestures(): Nothing =
        throw IllegalStateException("library-copy branch: compose-foundation text selection gestures")

    suspend fun loadChapterPages(
        session: ReaderCache,
        target: ReaderTarget,
        chapter: SourceChapter,
        manga: SourceManga,
        descriptor: SourceDescriptor,
    ): Any? {
        // Pages are fetched through the session only when the loader calls onFetch.
        return session.loadPages(target.mediaId, chapter, descriptor)
    }

    suspend fun createAniListCustomList(vm: MainViewModel, token: String, customLists: ArrayList<String>) {
        // isBusy is set and any old message cleared before the network call. Every outcome below
        // resets isBusy to false.
        vm.uiState.update { it.copy(busy = true, message = null) }
        runCatching {
            vm.container.aniListClient.updateCustomLists(token, customLists)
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
            vm.container.aniListClient.updateUserPreferences(format, null, scoreFormat)
        }.onSuccess { viewer ->
            vm.uiState.update { state ->
                state.copy(
                    userName = viewer.name,
                    avatarUrl = viewer.avatarUrl,
                    bannerUrl = viewer.bannerImageUrl,
                    scoreFormat = viewer.scoreFormat,
                    anilistTitleLanguage = viewer.titleLanguage,
                    customListNames = viewer.customListNames,
                    // Re-render the selected entry's score in the new format.
                    editScore = ScoreFormat.formatScore(state.selectedListEntry?.score, viewer.scoreFormat),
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
            vm.container.aniListClient.updateUserPreferences(language, titleLanguage, null)
        }.onSuccess { viewer ->
            vm.uiState.update { state ->
                AppUtils.copyWithTransform(state, viewer.titleLanguage).copy(
                    userName = viewer.name,
                    avatarUrl = viewer.avatarUrl,
                    bannerUrl = viewer.bannerImageUrl,
                    scoreFormat = viewer.scoreFormat,
                    customListNames = viewer.customListNames,
                    busy = false,
                    message = vm.getLocalizedString(R.string.msg_title_language_saved),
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

    suspend fun runRecomposeConcurrentlyAndApplyChanges(): Nothing =
        throw IllegalStateException("library-copy branch: compose-runtime Recomposer")

    suspend fun emitSnapshotChanges(): Nothing =
        throw IllegalStateException("library-copy branch: compose-runtime snapshotFlow")

    suspend fun observeTextFieldChanges(): Nothing =
        throw IllegalStateException("library-copy branch: compose-foundation CoreTextField")

    suspend fun bringCursorIntoView(): Nothing =
        throw IllegalStateException("library-copy branch: compose-foundation TextFieldDelegate")

    suspend fun proceedWithInterceptors(): Nothing =
        throw IllegalStateException("library-copy branch: coil RealImageLoader")

    suspend fun executeImageRequest(): Nothing =
        throw IllegalStateException("library-copy branch: coil-compose AsyncImagePainter")

    suspend fun repeatOnLifecycle(): Nothing =
        throw IllegalStateException("library-copy branch: lifecycle-runtime RepeatOnLifecycle")

    suspend fun onPageSettled(): Nothing =
        throw IllegalStateException("library-copy branch: compose-foundation pager")

    suspend fun bindTextInputSession(): Nothing =
        throw IllegalStateException("library-copy branch: compose-ui AndroidPlatformTextInputSession")

    suspend fun fetchPageList(
        repository: SourceRepository,
        scope: CoroutineScope,
        descriptor: SourceDescriptor,
        chapter: SourceChapter,
    ): Any? {
        // When no source matches the descriptor, the result is an empty list rather than an error.
        val source = SourceHelpers.findSource(repository.sourcesFor(descriptor.packageName), descriptor)
            ?: return emptyList<Any>()
        return SourceHelpers.runExtensionAction(descriptor, source, "pages") {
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
        val source = SourceHelpers.findSource(catalogueSources, descriptor) as CatalogueSource?
            ?: return emptyList<Any>()
        return SourceHelpers.runExtensionAction(descriptor, source, "search") {
            FilterSearchFallback(source, scope, descriptor, query).search()
        }
    }
}
