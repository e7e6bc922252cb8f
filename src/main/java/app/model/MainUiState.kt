/*
 * Keeps everything the main screen shows in one data class. Its defaults describe a fresh start:
 * empty collections, false flags, null selections, LibraryMode.LOCAL, ReaderMode.PAGED and
 * ScoreFormat.POINT_10. Because every field is a val, code holding an older instance keeps its old
 * values. The default for sourceLanguages reads the device language only when an instance is built
 * without that argument; copy passes the current set on, so a later locale change does not alter
 * it. The members after the constructor only re-expose or combine constructor fields.
 */
package app.model

import android.graphics.Bitmap
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistMediaTag
import app.anilist.AnilistRecommendation
import app.anilist.AnilistTitleLanguage
import app.anilist.DownloadJob
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.anilist.ReaderPage
import app.anilist.ReaderTarget
import app.anilist.ReadingProgress
import app.anilist.ScoreFormat
import app.anilist.SortOrder
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceManga
import app.anilist.SourceSearchResult
import app.extensions.ExtensionIndexEntry
import app.library.AppLanguage
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.DockAlignment
import app.library.LibraryMode
import app.library.MediaViewMode
import app.library.ThemeMode
import app.model.BackupMissingSource
import app.model.ExtensionInstallRequest
import app.update.AppUpdateInfo
import app.model.RecentReadingProgress

/**
 * The main screen's whole UI state: one immutable value that MainViewModel publishes through its
 * uiState flow and replaces with copy(...). Java callers read the fields directly.
 */
data class MainUiState(
    @JvmField val activeChapter: SourceChapter? = null,
    /** The open chapter's pages; requestedPage* ask the reader to scroll once to a position. */
    @JvmField val activePages: List<ReaderPage> = emptyList(),
    @JvmField val activeReader: ReaderTarget? = null,
    @JvmField val activeSource: SourceDescriptor? = null,
    @JvmField val allInstalledSources: List<SourceDescriptor> = emptyList(),
    @JvmField val anilistAutoSaveTrackingChanges: Boolean = true,
    @JvmField val anilistAutoSyncReaderProgress: Boolean = true,
    @JvmField val anilistExcludedScanlators: Set<String> = emptySet(),
    @JvmField val anilistSyncManualReadProgress: Boolean = false,
    @JvmField val anilistTags: List<AnilistMediaTag> = emptyList(),
    @JvmField val anilistTitleLanguage: AnilistTitleLanguage = AnilistTitleLanguage.ROMAJI,
    @JvmField val appLanguage: AppLanguage = AppLanguage.SYSTEM,
    @JvmField val appUpdateCheckInProgress: Boolean = false,
    @JvmField val appUpdateDownloadInProgress: Boolean = false,
    @JvmField val appUpdateLastCheckedAtEpochMillis: Long = 0L,
    @JvmField val appUpdateMessage: String? = null,
    /** The last release the update check found, and the downloaded package waiting for the installer (ApkInstallCoroutine kind 0). */
    @JvmField val appUpdateInfo: AppUpdateInfo? = null,
    @JvmField val appUpdateInstallRequest: AppUpdateInstallRequest? = null,
    /** The cache page's sizes (CacheStorageScreen); null until first read. */
    @JvmField val cacheClearResult: CacheClearResult? = null,
    /** An extension package waits for the installer (ApkInstallCoroutine kind 1 resets it). */
    @JvmField val extensionInstallPending: Boolean = false,
    @JvmField val author: String? = null,
    @JvmField val autoUpdateStatusFromReading: Boolean = true,
    @JvmField val availableExtensions: List<ExtensionIndexEntry> = emptyList(),
    @JvmField val availableSources: List<SourceDescriptor> = emptyList(),
    @JvmField val avatarUrl: String? = null,
    @JvmField val backupContent: BackupContent = BackupContent.BOTH,
    @JvmField val backupFolderUri: String? = null,
    @JvmField val backupMessage: String? = null,
    @JvmField val backupMissingSources: List<BackupMissingSource> = emptyList(),
    @JvmField val backupSchedule: BackupSchedule = BackupSchedule.OFF,
    @JvmField val bannerUrl: String? = null,
    @JvmField val batchDeleteInProgress: Boolean = false,
    /** The browse landing sections: cached sections shown (hydrated), or a network load running. */
    @JvmField val browseCacheHydrated: Boolean = false,
    @JvmField val browseCountry: String? = null,
    @JvmField val browseCoverColumns: Int = 3,
    @JvmField val browseExcludedGenres: Set<String> = emptySet(),
    @JvmField val browseFormat: String? = null,
    @JvmField val browseFormats: Set<String> = emptySet(),
    @JvmField val browseGenres: Set<String> = emptySet(),
    @JvmField val browseIncludeAdult: Boolean = false,
    @JvmField val browsePopular: List<AnilistMedia> = emptyList(),
    @JvmField val browsePopularManhwa: List<AnilistMedia> = emptyList(),
    @JvmField val browsePublishingStatus: String? = null,
    @JvmField val browseResultsHasMore: Boolean = false,
    @JvmField val browseResultsLoading: Boolean = false,
    @JvmField val browseResultsLoadingMore: Boolean = false,
    @JvmField val browseResultsPage: Int = 0,
    @JvmField val browseSearched: Boolean = false,
    @JvmField val browseSeason: String? = null,
    @JvmField val browseShowWholeCovers: Boolean = false,
    @JvmField val browseSort: String = "SEARCH_MATCH",
    @JvmField val browseStaffName: String? = null,
    @JvmField val browseStatuses: Set<String> = emptySet(),
    /** The tags the browse filter includes; anilistTags is the whole tag catalogue. */
    @JvmField val browseTags: Set<String> = emptySet(),
    @JvmField val browseTopManga: List<AnilistMedia> = emptyList(),
    @JvmField val browseTrending: List<AnilistMedia> = emptyList(),
    @JvmField val browseViewMode: MediaViewMode = MediaViewMode.COVER_GRID,
    @JvmField val browseYear: Int? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val cacheClearInProgress: Boolean = false,
    /** The open chapter's title and page count, and the pages loaded so far (AppUtils.clearSourceState resets them). */
    @JvmField val chapterTitle: String? = null,
    @JvmField val chapterListStartsAtFirst: Boolean = false,
    @JvmField val chapterPage: Int = 0,
    @JvmField val clientConfigured: Boolean = false,
    @JvmField val connectedViewerAvatarBitmap: Bitmap? = null,
    @JvmField val currentPageIndex: Int = 0,
    @JvmField val currentPageScrollOffset: Int = 0,
    @JvmField val customListNames: List<String> = emptyList(),
    @JvmField val disabledSourceKeys: Set<String> = emptySet(),
    @JvmField val dockAlignment: DockAlignment = DockAlignment.CENTER,
    @JvmField val downloadBusyKey: String? = null,
    @JvmField val downloads: List<DownloadJob> = emptyList(),
    /** The stored downloads' size per manga (BrowseCacheLambda's summary variant computes it). */
    @JvmField val downloadStorageSummary: app.model.DownloadStorageSummary? = null,
    @JvmField val editCustomLists: Set<String> = emptySet(),
    @JvmField val editNotes: String = "",
    @JvmField val editPrivate: Boolean = false,
    @JvmField val editProgress: String = "",
    @JvmField val editScore: String = "",
    @JvmField val editStatus: ListStatus? = null,
    @JvmField val editorSaved: Boolean = false,
    @JvmField val errorMessage: String? = null,
    @JvmField val extensionInstallRequest: ExtensionInstallRequest? = null,
    @JvmField val extensionRepositoryUrl: String = "",
    /** The extension index is being fetched. */
    @JvmField val extensionSearchActive: Boolean = false,
    @JvmField val extensions: List<ExtensionIndexEntry> = emptyList(),
    @JvmField val firstTextInput: String? = null,
    @JvmField val fullscreen: Boolean = false,
    @JvmField val hasMoreRelations: Boolean = false,
    @JvmField val ignoreDisplayCutout: Boolean = false,
    @JvmField val ignoreSystemInsets: Boolean = false,
    @JvmField val installedSources: List<SourceDescriptor> = emptyList(),
    @JvmField val installingExtensionPackageName: String? = null,
    @JvmField val isBackupRunning: Boolean = false,
    @JvmField val isBrowseSearchActive: Boolean = false,
    @JvmField val isChaptersLoading: Boolean = false,
    @JvmField val isCreatingEntry: Boolean = false,
    @JvmField val isDeletingEntry: Boolean = false,
    @JvmField val isDetailLoading: Boolean = false,
    @JvmField val isEditing: Boolean = false,
    @JvmField val isEditorDirty: Boolean = false,
    @JvmField val isLibraryBatchCustomListDialogVisible: Boolean = false,
    @JvmField val isLibraryBatchCustomListRemoveMode: Boolean = false,
    @JvmField val isLibraryBatchDeleteDialogVisible: Boolean = false,
    @JvmField val isLibraryBatchStatusDialogVisible: Boolean = false,
    @JvmField val isLibraryShareDialogVisible: Boolean = false,
    @JvmField val isLandingLoading: Boolean = false,
    @JvmField val isLoading: Boolean = false,
    @JvmField val isMediaLoading: Boolean = false,
    @JvmField val isRecommendationSheetVisible: Boolean = false,
    @JvmField val isSavingEntry: Boolean = false,
    @JvmField val isSelectingRecommendations: Boolean = false,
    @JvmField val isSourceLoading: Boolean = false,
    @JvmField val isSourceSearching: Boolean = false,
    @JvmField val isSyncingLibrary: Boolean = false,
    @JvmField val isUpdatingCustomLists: Boolean = false,
    @JvmField val keepNextTenDownloads: Boolean = false,
    @JvmField val lastBackupRunAt: Long? = null,
    @JvmField val loadedPages: Set<Int> = emptySet(),
    @JvmField val libraryCoverColumns: Int = 3,
    @JvmField val libraryError: String? = null,
    /** The library: each media with its list entry, in display order; libraryMedia follows it. */
    @JvmField val libraryItems: List<LibraryItem> = emptyList(),
    @JvmField val libraryLoaded: Boolean = false,
    @JvmField val libraryMedia: List<AnilistMedia> = emptyList(),
    @JvmField val libraryMediaIds: List<Int> = emptyList(),
    @JvmField val libraryMode: LibraryMode = LibraryMode.LOCAL,
    @JvmField val libraryShareDialogVisible: String? = null,
    @JvmField val libraryShowWholeCovers: Boolean = false,
    @JvmField val librarySyncedAtEpochMillis: Long = 0L,
    @JvmField val libraryViewMode: MediaViewMode = MediaViewMode.COVER_GRID,
    @JvmField val locked: Boolean = false,
    @JvmField val loggedIn: Boolean = false,
    @JvmField val loginFlowActive: Boolean = false,
    @JvmField val manualCacheBusyKey: String? = null,
    @JvmField val mergedKeywordInput: String = "",
    /** The last job message; the library header, browse and the Sources page (SourceGridContent, as its notice) show it. */
    @JvmField val message: String? = null,
    @JvmField val newChapterChecksEnabled: Boolean = false,
    /** The chapters before and after the open one with their pages, when loaded (the webtoon list runs across them). */
    @JvmField val nextChapterSegment: ReaderChapterSegment? = null,
    @JvmField val numberInput: Int? = null,
    @JvmField val optionLevel: Int = 0,
    @JvmField val pending: Boolean = false,
    /** A one-shot action for the shell; MainViewModel.handlePendingAction consumes it. */
    @JvmField val pendingAction: Any? = null,
    @JvmField val pageCount: Int = 0,
    /** A text prompt the shell shows (QuickSettingsKt.PendingPrompt) until it is answered; EditorStateHandler calls it pendingInput. */
    @JvmField val pendingPrompt: PromptField? = null,
    /** A source lookup waiting to run; its callers only clear it, so its type is not shown. */
    @JvmField val pendingSource: Any? = null,
    @JvmField val pendingStatus: ListStatus? = null,
    @JvmField val preferredLanguage: String? = null,
    @JvmField val preferredSources: List<SourceDescriptor> = emptyList(),
    @JvmField val previousChapterSegment: ReaderChapterSegment? = null,
    @JvmField val readerLoadError: ReaderLoadError? = null,
    @JvmField val readerMode: ReaderMode = ReaderMode.PAGED,
    @JvmField val readerPageGapLevel: Int = 0,
    @JvmField val readerPagePreloadEnabled: Boolean = true,
    @JvmField val readerSessionId: Long = 0L,
    @JvmField val recentReading: List<RecentReadingProgress> = emptyList(),
    @JvmField val recommendationImportListName: String = "",
    @JvmField val recommendationImportLoadingDetails: Boolean = false,
    /** The recommendations file being imported (4.10), until Import or Cancel. */
    @JvmField val recommendationImportPreview: app.preview.PreviewSection? = null,
    @JvmField val recommendationsLoading: Boolean = false,
    @JvmField val relationsPage: Int = 0,
    @JvmField val requestedPageIndex: Int? = null,
    @JvmField val requestedPageOffset: Int? = null,
    @JvmField val scoreFormat: ScoreFormat = ScoreFormat.POINT_10,
    @JvmField val searchGenre: String? = null,
    @JvmField val searchQuery: String = "",
    @JvmField val searchResults: List<AnilistMedia> = emptyList(),
    @JvmField val seasonalMedia: List<AnilistMedia> = emptyList(),
    @JvmField val secondTextInput: String? = null,
    @JvmField val selectedDownloadChapterUrls: Set<String> = emptySet(),
    @JvmField val selectedLibraryMediaIds: Set<Int> = emptySet(),
    @JvmField val selectedListEntry: AnilistListEntry? = null,
    @JvmField val selectedMedia: AnilistMedia? = null,
    @JvmField val selectedIds: Set<String> = emptySet(),
    @JvmField val selectedNames: Set<String> = emptySet(),
    @JvmField val selectedRecommendationImportMediaIds: Set<Int> = emptySet(),
    /** The open media's recommendations, paged in by RecommendationLoader. */
    @JvmField val selectedRecommendations: List<AnilistRecommendation> = emptyList(),
    @JvmField val selectedRecommendationsHasMore: Boolean = false,
    @JvmField val selectedRecommendationsPage: Int = 0,
    @JvmField val selectedSourceId: Long? = null,
    @JvmField val selectedSourceManga: SourceManga? = null,
    @JvmField val selectedSourceName: String? = null,
    @JvmField val selectedSourcePackageName: String? = null,
    @JvmField val selectedTags: Set<String> = emptySet(),
    @JvmField val selectedValue: Any? = null,
    @JvmField val selectingDownloadChapters: Boolean = false,
    @JvmField val showAniListMergePrompt: Boolean = false,
    @JvmField val showAppStatusBar: Boolean = false,
    @JvmField val showCategoriesDialog: Boolean = false,
    @JvmField val showCustomListEditor: Boolean = false,
    @JvmField val showEntryEditor: Boolean = false,
    @JvmField val showNsfwContent: Boolean = false,
    @JvmField val showOnboarding: Boolean = false,
    @JvmField val showProgress: Boolean = false,
    @JvmField val showReaderTutorial: Boolean = false,
    @JvmField val sort: String? = null,
    @JvmField val sortOrder: SortOrder? = null,
    @JvmField val sourceChapters: List<SourceChapter> = emptyList(),
    @JvmField val sourceCovers: Map<String, String> = emptyMap(),
    @JvmField val sourceError: String? = null,
    /** The languages whose sources show; until the user picks, the device's language. */
    @JvmField val sourceLanguages: Set<String> = setOf(java.util.Locale.getDefault().language),
    /** The open media's matches found on the installed sources; their chapter counts by match key. */
    @JvmField val sourceMatches: List<SourceSearchResult> = emptyList(),
    @JvmField val sourceMatchChapterCounts: Map<String, Int> = emptyMap(),
    @JvmField val sourcePickerMessage: String? = null,
    /** The source picker dialog is open (openSourcePicker); what each source gave when it found no match (handleEvent). */
    @JvmField val sourcePickerOpen: Boolean = false,
    @JvmField val sourceDiagnostics: List<String> = emptyList(),
    @JvmField val sourcePickerSearchError: String? = null,
    @JvmField val sourcePickerSearchTitle: String = "",
    @JvmField val sourcePickerStatus: String? = null,
    @JvmField val sourcesLoaded: Boolean = false,
    @JvmField val statsJson: String? = null,
    @JvmField val status: String? = null,
    @JvmField val tags: List<String> = emptyList(),
    @JvmField val themeMode: ThemeMode = ThemeMode.SYSTEM,
    /** The last tracking save failed; busy while a manual (not auto-save) tracking save runs. */
    @JvmField val trackingSaveBusy: Boolean = false,
    @JvmField val trackingSaveFailed: Boolean = false,
    @JvmField val thirdTextInput: String? = null,
    @JvmField val unreadNotificationCount: Int = 0,
    @JvmField val upcomingMedia: List<AnilistMedia> = emptyList(),
    @JvmField val userName: String? = null,
    @JvmField val viewerId: Int? = null,
    /** The viewer's AniList settings as the last library sync (AniListSyncTask) read them. */
    @JvmField val viewerSettings: app.anilist2.CacheRequest? = null,
    /** Set when a recent entry opens its media (ChapterStateUpdater mode 1); progress by chapter URL. */
    @JvmField val mediaSections: List<Any?> = emptyList(),
    @JvmField val mediaSectionIndex: Int = 0,
    @JvmField val chapterGroups: List<Any?> = emptyList(),
    @JvmField val lastChapterProgress: ReadingProgress? = null,
    @JvmField val chapterProgress: Map<String, ReadingProgress> = emptyMap(),
    @JvmField val readerChapter: Any? = null,
    @JvmField val openedChapterNumber: Long = 0L,
) {
    /** Follows !showAppStatusBar (the system bars are hidden outside the reader unless the status bar is shown). */
    val hideSystemBars: Boolean get() = !showAppStatusBar

    /** The layout section's switch (SettingsScreenContent): the camera cutout setting it writes (SettingsSetterFunction 5). */
    @JvmField val layoutEnabled: Boolean = ignoreDisplayCutout

    /** The page gap level under the name Settings › Reader's gap chips read (SettingsSectionLambda kind 8). */
    @JvmField val indexSetting: Int = readerPageGapLevel

    /** The library mode under the name the custom lists page reads (SettingsScreenLambda). */
    @JvmField val syncSource: LibraryMode = libraryMode

    /** The custom lists' names and the library mode under the names a new list's name reads them by (tasks.DispatchLambda's last kind). */
    val searchHistory: List<String> get() = customListNames
    // Recomputed from libraryMode on each read, unlike syncSource above, which is stored when the
    // instance is built. The two still agree because copy() calls the constructor again, which
    // reevaluates the body initialisers of layoutEnabled, indexSetting, syncSource and
    // sourceQuery. Members declared in the class body are outside the data class's equals,
    // hashCode, toString and copy, so none of these derived names can be passed to copy; change
    // the underlying field instead.
    val sourceType: LibraryMode get() = libraryMode

    /** The source picker's search title under the name the Find source sheet's search field reads (SettingsContent kind 0). */
    @JvmField val sourceQuery: String = sourcePickerSearchTitle

    /** The download dialog's keep-next-10 switch, under the name the details page's chapters section reads it by. */
    val chapterActionsBusy: Boolean get() = keepNextTenDownloads

    /** The read states, the download jobs and chapter selection mode under the names the chapter rows read (ScreenItemContent's chapter kind). */
    val chapterStates: Map<String, ReadingProgress> get() = chapterProgress
    // Hands out the state's own downloads list, so chapter rows reading it see exactly what this
    // instance's download jobs field holds. A later state with new jobs has to be read again to
    // see them.
    val downloadRecords: List<DownloadJob> get() = downloads
    // Mirrors only the mode flag. selectedDownloadChapterUrls is a separate field that this getter
    // never touches, so the chosen URLs stay as they were unless the update that changes the mode
    // also resets them.
    val isSelecting: Boolean get() = selectingDownloadChapters

    /**
     * The source the open media is bound to, as "choose a match" falls back to it when no match or installed source
     * names it: found by id among the sources, else described by the state's selected id, name and package.
     */
    fun defaultSource(): SourceDescriptor? {
        // Without a selected source id there is nothing to look up or describe, so the result is
        // null even when the name or package is set.
        val id = selectedSourceId ?: return null
        // Searches installedSources first, so when both lists hold the same id the entry from
        // installedSources wins; allInstalledSources is only consulted when that misses.
        // firstOrNull takes the earliest match, so duplicate ids in one list resolve to the first.
        // If neither list has the id, a descriptor is built from the state, with empty strings for
        // a null name or package and an empty third argument. For example, selectedSourceId 42
        // with no matching source and a null name yields SourceDescriptor(42, "", "", package or
        // "").
        return installedSources.firstOrNull { it.id == id } ?: allInstalledSources.firstOrNull { it.id == id }
            ?: SourceDescriptor(id, selectedSourceName.orEmpty(), "", selectedSourcePackageName.orEmpty())
    }

    /** The state with the visible sources, the source languages and the selected source a language toggle leaves (compose.StateUpdateLambda kind 1). */
    fun withSources(sources: List<SourceDescriptor>, languages: Set<String>, sourceId: Long?, packageName: String?): MainUiState =
        copy(installedSources = sources, sourceLanguages = languages, selectedSourceId = sourceId, selectedSourcePackageName = packageName)
}
