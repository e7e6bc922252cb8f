/*
 * Composes the settings screens: the category list, each category's settings, and the profile,
 * downloads, cache, custom lists, backups, sources and about pages. The composables read
 * MainUiState and send every change through MainViewModel or through small action objects built
 * from a kind number and the view model. Composable lambdas held in private vals let JvmStatic
 * functions that take an explicit composer draw the same content from plain code, with changed
 * passed as 0. Dialogs are driven by remembered MutableStates: a non-null or true value opens a
 * dialog, and clearing it closes the dialog.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.sources.SourcesPanel
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.flow3.HintText
import app.flow3.LambdaSlot
import app.ui.content.SettingsSectionLambda
import app.flow3.SelectableChip
import app.flow3.TextButton
import app.extensions.ExtensionIndexEntry
import app.model.BackupMissingSource
import app.library.DockAlignment
import app.library.MainViewModel
import app.library.MediaViewMode
import app.library.ThemeChoice
import app.library.ThemeMode
import app.model.MainUiState
import app.model.CacheClearResult
import app.shell.LibraryTab
import com.renvono.app.R
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import app.anilist.AnilistMangaStats
import app.compose.CallbackAction
import app.library.LibraryUiCallback
import app.reader2.DispatchLambda
import app.library.LibraryMode
import app.ui.library.AnilistLinkAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.model.DownloadItem
import app.library.StringResources
import androidx.compose.runtime.setValue

/**
 * Held as a value so that aboutProjectSection, a plain function with an explicit composer, can
 * invoke it. It lays out four paragraphs eight dp apart.
 */
private val aboutProjectBody: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only this first paragraph passes true, so it alone takes the body colour; the rest rely
        // on AboutParagraph's false default.
        SettingsScreens.AboutParagraph(stringResource(R.string.about_unofficial), true)
        listOf(R.string.about_anilist_thanks, R.string.about_anilist_data, R.string.about_sources).forEach { SettingsScreens.AboutParagraph(stringResource(it)) }
    }
}

/**
 * Forwards to TabSettings so that LibraryContent can reach it with an explicit composer; the four
 * arguments pass through unchanged.
 */
private val tabSettingsBody: @Composable (MainUiState, MainViewModel, LibraryTab, Modifier) -> Unit = { state, viewModel, tab, modifier ->
    SettingsScreens.TabSettings(state, viewModel, tab, modifier)
}

/**
 * The AniList header's body, reached through anilistHeader: a semibold title over one hint line,
 * four dp apart.
 */
private val anilistHeaderBody: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(R.string.library_mode_anilist), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        HintText(stringResource(R.string.about_anilist_data), null)
    }
}

/**
 * A theme row's body for themeOption. It is a clickable Surface whose colour switches between
 * primaryContainer and surfaceVariant with the selection, so the whole card reacts to a tap.
 */
private val themeOptionBody: @Composable (ThemeChoice, Boolean, () -> Unit) -> Unit = { option, selected, onClick ->
    val colors = MaterialTheme.colorScheme
    // The row is SelectableItemRow: the bar in the accent when selected, and the theme's description as its label.
    Surface(onClick, shape = MaterialTheme.shapes.medium, color = if (selected) colors.primaryContainer else colors.surfaceVariant) {
        // Colours reach SelectableItemRow as Long values: Color.value is the packed ULong, and
        // toLong keeps all 64 bits unchanged.
        SelectableItemRow((if (selected) colors.primary else colors.outlineVariant).value.toLong(), option, option.description, colors.onSurfaceVariant.value.toLong(), selected)
            .invoke(app.core.Composer.wrap(currentComposer), 0)
    }
}

// The settings, profile and backup screens' composables. Java callers pass (args..., composer, changed[, defaults])
// as the plugin compiles them; the decompiled content lambdas they build are called as composable lambdas.
object SettingsScreens {
    /** The Cancel button content of the custom-list delete sheet (ActionDialogContent kind 3). */
    @JvmField val cancelLabel = app.ui.library.RecommendationsLambdas.lambdaSlot4

    /** The reader mode chips' labels (SettingsSectionLambda kind 16): ScreenSectionContent 3 and 4. */
    @JvmField val pagedLabel = app.sources.ComposableLambda(-1086437321, ScreenSectionContent(3), false)
    @JvmField val webtoonLabel = app.sources.ComposableLambda(1338164406, ScreenSectionContent(4), false)

    /** The library mode chips' labels (SettingsSectionLambda kind 10): ScreenSectionContent 5 and 6. */
    @JvmField val localLabel = app.sources.ComposableLambda(-1902712087, ScreenSectionContent(5), false)
    @JvmField val anilistLabel = app.sources.ComposableLambda(1780120918, ScreenSectionContent(6), false)

    /** The Rename chip's content of a custom list's row (CustomListItemContent kind 0): ContentSlots 11. */
    @JvmField val settingsSectionTitle = app.sources.ComposableLambda(-1513029287, app.reader2.ContentSlots(11), false)

    /** The backup folder's line (ContentLambda2 kind 12): the picked folder's name. */
    @JvmStatic
    @Composable
    fun backupFolderRow(folder: String) = HintText(folder, null)

    /** A custom list's row: its name and manga count, Rename and Delete (CustomListItemContent kind 0; its kind 1 restarts it). */
    @JvmStatic
    @Composable
    fun filterChipRow(title: String, count: Int, enabled: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
        // The current composer is wrapped into app.core.Composer and passed with changed 0. The
        // arguments are reordered to CustomListItemContent's order: onClick, enabled, title,
        // onDelete, count.
        CustomListItemContent(onClick, enabled, title, onDelete, count).invoke(app.core.Composer.wrap(currentComposer), 0)
    }

    /** A byte count as text: bytes below 1 KB, else one decimal in KB, MB, GB or TB (1024 steps). */
    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        // Units climb in steps of 1024 and stop at TB, so any larger size is still shown in TB.
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        // Rounding happens only when formatting, after the loop. For example, 1536 divides once to
        // 1.5 and gives 1.5 KB, while 1048575 stays below 1024 after one division and prints as
        // 1024.0 KB.
        while (value >= 1024 && unit < units.lastIndex) { value /= 1024; unit++ }
        // Below 1024 bytes the raw Long is printed with no decimals. A negative count also lands
        // here, because the loop never runs. The US locale keeps the decimal separator a dot.
        return if (unit == 0) "$bytes B" else String.format(java.util.Locale.US, "%.1f %s", value, units[unit])
    }

    /** A titled settings section: the title, then one row per option, each drawn by content. */
    @JvmStatic
    @Composable
    fun settingsListSection(title: String, options: List<*>, modifier: Modifier = Modifier, content: @Composable (Any?) -> Any?) {
        // The column fills the width that the caller's modifier allows, with eight dp between the
        // title and each row.
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
            // content is called once per option, in list order. Whatever it returns is discarded,
            // so it only needs to emit UI.
            options.forEach { content(it) }
        }
    }

    /** One profile figure: the value large above its label; an emphasized one in the accent colour. */
    @JvmStatic
    @Composable
    fun settingsRowItem(label: String, value: String, emphasized: Boolean, modifier: Modifier) {
        // Positional arguments follow material3 Surface's order: modifier, shape, then colour. The
        // caller's modifier decides the card's size.
        Surface(modifier, MaterialTheme.shapes.medium, MaterialTheme.colorScheme.surfaceVariant) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold,
                    color = if (emphasized) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
                Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }

    /** A theme's swatches (SelectableItemRow; ItemListContent kind 1 restarts it): one dot per colour. */
    @JvmStatic
    @Composable
    fun colorPalette(items: List<*>) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each item must be an Int holding an ARGB colour, which Color(Int) reads; any other
            // type throws ClassCastException at the cast. Each dot is a 14 dp circle, four dp
            // apart.
            items.forEach { androidx.compose.foundation.layout.Box(Modifier.size(14.dp).background(androidx.compose.ui.graphics.Color(it as Int), CircleShape)) }
        }
    }

    /** The settings categories in list order, each with its title. */
    private val categories = listOf(
        LibraryTab.PROFILE to R.string.settings_profile, LibraryTab.APPEARANCE to R.string.settings_appearance,
        LibraryTab.LANGUAGES to R.string.settings_languages, LibraryTab.LIBRARY to R.string.common_library,
        LibraryTab.BROWSE to R.string.common_browse, LibraryTab.READER to R.string.common_reader,
        LibraryTab.SOURCES to R.string.settings_sources, LibraryTab.DOWNLOADS to R.string.common_downloads,
        LibraryTab.CUSTOM_LISTS to R.string.settings_custom_lists, LibraryTab.BACKUPS to R.string.settings_backups,
        LibraryTab.ANILIST to R.string.library_mode_anilist, LibraryTab.ABOUT to R.string.common_about,
    )

    /** The settings home: one card per category, the selected one marked; a tap opens it. */
    @JvmStatic
    @Composable
    fun settingsMainList(state: MainUiState, selected: LibraryTab, onSelect: (LibraryTab) -> Unit, modifier: Modifier) {
        // The list scrolls on its own, and its scroll position lives in a rememberScrollState for
        // as long as this composable stays composed.
        Column(modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.common_settings), Modifier.padding(vertical = 12.dp), style = MaterialTheme.typography.headlineSmall)
            // A card is marked when its tab equals selected, and a tap passes the card's own tab
            // to onSelect. Tabs missing from categories, such as MAIN, get no card.
            categories.forEach { (tab, title) -> settingsCategoryCard(tab, stringResource(title), tab == selected) { onSelect(tab) } }
        }
    }

    /** A settings category's card (ActionLambda type 1 restarts it): its icon and title, in the accent colours when selected. */
    @JvmStatic
    @Composable
    fun settingsCategoryCard(tab: LibraryTab, text: String, selected: Boolean, onClick: () -> Unit) {
        val colors = MaterialTheme.colorScheme
        // Selection changes only the Surface colour; the click handler and the layout are the same
        // for every card.
        Surface(onClick, Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium, color = if (selected) colors.primaryContainer else colors.surfaceVariant) {
            Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon goes through the restartable settingsCategoryIcon, with the current
                // composer wrapped and changed 0.
                settingsCategoryIcon(tab, app.core.Composer.wrap(currentComposer), 0)
                Text(text, style = MaterialTheme.typography.titleMedium)
            }
        }
    }

    /**
     * The settings tab (ScaffoldContent's SyncScreenKt.SyncPage; BlockLambda 12 restarts it): settings/ComposeLambda case 5
     * lays out the category list and the open category in the box's constraints; onPageClick opens a category.
     */
    @JvmStatic
    @Composable
    fun TabOptions(state: MainUiState, viewModel: MainViewModel, page: LibraryTab, onPageClick: (LibraryTab) -> Unit) {
        // BoxWithConstraints exposes the available size. That scope is wrapped in ConstraintsScope
        // and passed to ComposeLambda case 5 along with the page, state, click handler and view
        // model.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            app.settings.ComposeLambda(5, page, state, onPageClick, viewModel).invoke(app.layout.ConstraintsScope(this), app.core.Composer.wrap(currentComposer), 0)
        }
    }

    /** The open category in the wide layout's panel (ContentLambda 15), as TabSettings draws it. */
    @JvmStatic
    fun LibraryContent(state: MainUiState, viewModel: MainViewModel, tab: LibraryTab, modifier: Modifier, composer: Composer, changed: Int) =
        (tabSettingsBody as ComposableLambda).invoke(state, viewModel, tab, modifier, composer, changed)

    /** One category alone (the narrow layout): its title over its settings. */
    @JvmStatic
    @Composable
    fun settingsCategoryContent(state: MainUiState, viewModel: MainViewModel, tab: LibraryTab, modifier: Modifier) {
        Column(modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The title comes from the categories table, so a tab with no entry there, such as
            // MAIN, shows its settings without a title.
            categories.firstOrNull { it.first == tab }?.let { Text(stringResource(it.second), style = MaterialTheme.typography.headlineSmall) }
            // The settings get a fresh empty Modifier, so padding and spacing come only from this
            // column.
            TabSettings(state, viewModel, tab, Modifier)
        }
    }

    /**
     * One settings category's settings drawn from the state (BlockLambda 11 restarts it); a change is stored through the
     * view model.
     */
    @JvmStatic
    @Composable
    fun TabSettings(state: MainUiState, viewModel: MainViewModel, tab: LibraryTab, modifier: Modifier) {
        // All of a category's content shares one scrolling column spaced 12 dp. Lazy content
        // inside it, such as the theme grid and the sources box, caps its own height, because lazy
        // layouts need a bounded height inside a vertical scroll.
        Column(modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (tab) {
                // The profile, languages, downloads, custom lists and backups are the sections SectionDelegate restarts.
                LibraryTab.PROFILE, LibraryTab.MAIN -> profileSettingsSection(state, viewModel, Modifier)
                LibraryTab.LANGUAGES -> languagesSection(state, viewModel, Modifier)
                LibraryTab.ANILIST -> {
                    // The AniList page draws the account section and then three switches. Each
                    // switch passes its new value to an action object built from the view model
                    // and a kind.
                    anilistSection(state, viewModel)
                    switchSettingRow(stringResource(R.string.settings_auto_sync_reader_progress), stringResource(R.string.settings_auto_sync_reader_progress_desc),
                        state.anilistAutoSyncReaderProgress, { SettingsSetterFunction(0, viewModel).invoke(it) })
                    switchSettingRow(stringResource(R.string.settings_sync_manual_read_progress), stringResource(R.string.settings_sync_manual_read_progress_desc),
                        state.anilistSyncManualReadProgress, { app.flow.SettingsActionHandler(27, viewModel).invoke(it) })
                    switchSettingRow(stringResource(R.string.settings_auto_save_tracking), stringResource(R.string.settings_auto_save_tracking_desc),
                        state.anilistAutoSaveTrackingChanges, { app.flow.SettingsActionHandler(29, viewModel).invoke(it) })
                }
                // The appearance section is SettingsScreenContent kind 1 (its flag shows the layout section).
                LibraryTab.APPEARANCE -> app.settings.SettingsScreenContent(state, viewModel, true).invoke(this, app.core.Composer.wrap(currentComposer), 0)
                // The library and browse view settings are DetailScreenContent kinds 2 and 3.
                // Above them, the library mode (SettingsSectionLambda kind 10's chips) and the account preferences (its kind 11).
                LibraryTab.LIBRARY -> {
                    Text(stringResource(R.string.onboarding_library_mode_title), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
                    LambdaSlot { SettingsSectionLambda(state, viewModel, 10)() }
                    SettingsSectionLambda(state, viewModel, 11)()
                    // DetailScreenContent takes Compose's own currentComposer directly, whereas
                    // most calls in this file pass it wrapped in app.core.Composer.
                    app.compose.DetailScreenContent(state, viewModel, 2).invoke(this, currentComposer, 0)
                }
                LibraryTab.BROWSE -> {
                    app.compose.DetailScreenContent(state, viewModel, 3).invoke(this, currentComposer, 0)
                    switchSettingRow(stringResource(R.string.settings_show_nsfw_content), stringResource(R.string.settings_show_nsfw_content_desc),
                        state.showNsfwContent, { app.flow.SettingsActionHandler(28, viewModel).invoke(it) })
                }
                // The reading settings (reading mode, page gaps) are DetailScreenContent's default kind.
                LibraryTab.READER -> {
                    app.compose.DetailScreenContent(state, viewModel, 4).invoke(this, currentComposer, 0)
                    switchSettingRow(stringResource(R.string.settings_auto_update_status), stringResource(R.string.settings_auto_update_status_desc),
                        state.autoUpdateStatusFromReading, { SettingsSetterFunction(1, viewModel).invoke(it) })
                }
                LibraryTab.DOWNLOADS -> downloadsRowIcon(state, viewModel, Modifier)
                // A null entry does nothing. A non-null entry of another type throws
                // ClassCastException at the cast before installExtension is reached.
                LibraryTab.SOURCES -> SettingsList(state, viewModel, LocalContext.current) { entry -> (entry as ExtensionIndexEntry?)?.let { viewModel.installExtension(it) } }
                LibraryTab.CUSTOM_LISTS -> customListsSection(state, viewModel, Modifier)
                LibraryTab.BACKUPS -> backupsSection(state, viewModel, Modifier)
                LibraryTab.ABOUT -> {
                    // The URI handler is read once during composition and captured by both link
                    // actions, which run later, on click.
                    val uriHandler = androidx.compose.ui.platform.LocalUriHandler.current
                    // The third handler is a bound reference, so every tap calls replayTutorial on
                    // this same view model.
                    profileAvatarBackground({ OpenUriAction(uriHandler, 0).invoke() }, { OpenUriAction(uriHandler, 1).invoke() }, viewModel::replayTutorial)
                    // The project texts (ScreenSectionContent 0 restarts aboutProjectSection).
                    aboutProjectSection(0, currentComposer)
                    // updateSection holds the installer launcher and the effect keyed on
                    // appUpdateInstallRequest, and both exist only while the About page is
                    // composed.
                    updateSection(state, viewModel)
                }
                else -> Unit
            }
        }
    }

    /**
     * The profile: the card (ProfileSection: the banner, over it the avatar, ComposeLambdaBlock kind 3, the name and who is
     * signed in; light text and the shade only over a banner), then the statistics (ProfileStatsContent).
     */
    @JvmStatic
    @Composable
    fun profileSettingsSection(state: MainUiState, viewModel: MainViewModel, modifier: Modifier) = Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // banner is true when bannerUrl is non-null. It decides the text colours below and the
        // flag passed to ProfileSection.
        val banner = state.bannerUrl != null
        val colors = MaterialTheme.colorScheme
        // A signed-out profile shows app_name in place of a user name. Colours are passed as
        // packed bits through value.toLong().
        ProfileSection(state.bannerUrl, LocalContext.current, banner, state.avatarUrl, app.library.AppFontFamily, state.userName ?: stringResource(R.string.app_name),
            (if (banner) androidx.compose.ui.graphics.Color.White else colors.onSurface).value.toLong(), state,
            (if (banner) androidx.compose.ui.graphics.Color.White else colors.onSurfaceVariant).value.toLong()).invoke(app.core.Composer.wrap(currentComposer), 0)
        // Statistics appear only when there is a user name and fromJson turns statsJson into a
        // non-null value; otherwise nothing follows the card.
        state.userName?.let { AnilistMangaStats.fromJson(state.statsJson) }?.let { ProfileStats(it) }
    }

    /**
     * The languages page, compose.SettingsContent kind 1: the app language (SettingsSectionLambda kind 12) and the source
     * languages (LanguageListLambda kinds 1 and 2), whose chips are "all", the user's languages and those of the installed
     * sources; a chip toggles its language (StateUpdateLambda kind 1), which filters the sources.
     */
    @JvmStatic
    @Composable
    fun languagesSection(state: MainUiState, viewModel: MainViewModel, modifier: Modifier) = Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Installed source languages are trimmed, lowercased and have underscores turned into
        // hyphens, so " pt_BR" becomes "pt-br". Then every "all" is removed from the user's
        // languages and from the sources' languages alike.
        val languages = (state.sourceLanguages + state.allInstalledSources.map { it.lang.trim().lowercase().replace('_', '-') }).filter { it != "all" }
        // The chips list "all" first, then the remaining languages without duplicates in sorted
        // order, so "all" appears exactly once.
        app.compose.SettingsContent(listOf("all") + languages.distinct().sorted(), viewModel, state).invoke(this, app.core.Composer.wrap(currentComposer), 0)
    }

    /** Downloads: keep next 10 downloaded (SettingsActionHandler 17), then the cache and storage. */
    @JvmStatic
    @Composable
    fun downloadsRowIcon(state: MainUiState, viewModel: MainViewModel, modifier: Modifier) = Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        switchSettingRow(stringResource(R.string.chapter_keep_next_10), stringResource(R.string.chapter_keep_next_10_desc),
            state.keepNextTenDownloads, { app.flow.SettingsActionHandler(17, viewModel).invoke(it) })
        // Stored downloads come before the cache card. Each draws nothing while its own summary
        // data is absent.
        storedDownloads(state, viewModel)
        cacheSection(state, viewModel)
    }

    /**
     * The stored downloads per manga and source (the storage summary): one sourceRow each, whose delete asks first
     * (ShowEditorAction puts the pending delete in the dialog's state); Delete removes that source's downloads.
     */
    @Composable
    private fun storedDownloads(state: MainUiState, viewModel: MainViewModel) {
        // A title not in the library goes by the name of its bound source's manga.
        val bound by produceState(emptyMap<Int, String>(), state.downloadStorageSummary) {
            // produceState runs this query again whenever downloadStorageSummary changes,
            // replacing the map of media id to bound manga title. Until the first query finishes,
            // the map is empty.
            value = viewModel.container.database.sourceDao().getAll().associate { it.mediaId to it.mangaTitle }
        }
        // Library titles are added last, so for an id found in both maps the library's preferred
        // title wins over the bound source's name.
        val titles = bound + state.libraryItems.associate { it.media.id to it.media.title.userPreferred }
        // pending holds the download waiting for confirmation. A non-null value shows the dialog
        // below, and both of its buttons clear it.
        val pending = remember { mutableStateOf<PendingDownloadDelete?>(null) }
        state.downloadStorageSummary?.items.orEmpty().forEach { item ->
            val title = titles[item.id] ?: item.id.toString()
            // Source ids from the installed and all-installed lists are compared with item.name,
            // and the first match wins. With no match, item.name itself is shown as text.
            val source = (state.installedSources + state.allInstalledSources).firstOrNull { it.id == item.name }?.name ?: item.name.toString()
            val detail = downloadSummary(item, currentComposer)
            sourceRow(title, source, item, ShowEditorAction(item, title, source, detail, pending)::invoke, currentComposer, 0)
        }
        pending.value?.let { delete ->
            androidx.compose.material3.AlertDialog(
                { pending.value = null },
                {
                    androidx.compose.material3.TextButton({
                        // pending is cleared before the removal call, so the dialog closes even
                        // when mediaId is null and the handler returns without removing anything.
                        pending.value = null
                        viewModel.removeMangaDownloads(delete.mediaId ?: return@TextButton, delete.title, delete.sourceId, delete.sourceLabel)
                    }) { Text(stringResource(R.string.common_delete)) }
                },
                dismissButton = { androidx.compose.material3.TextButton({ pending.value = null }) { Text(stringResource(R.string.common_cancel)) } },
                title = { Text(stringResource(R.string.downloads_delete_cd, delete.title, delete.sourceLabel.orEmpty())) },
                text = { Text(delete.detail) },
            )
        }
    }

    /** A stored download's chapters and pages (MediaEntryContent's summary line). */
    @JvmStatic
    fun downloadSummary(item: DownloadItem, composer: Composer): String =
        StringResources.pluralStringResource(R.plurals.chapter_count, item.fileCount, arrayOf(item.fileCount), composer) + " · " +
            StringResources.pluralStringResource(R.plurals.page_count, item.records, arrayOf(item.records), composer)

    /**
     * sourceRow's body, kept as a value so plain code can invoke it with its own composer. It
     * draws a tonal Surface around MediaEntryContent.
     */
    private val sourceRowBody: @Composable (String, String, DownloadItem, () -> Unit) -> Unit = { title, subtitle, item, onDelete ->
        Surface(shape = MaterialTheme.shapes.medium, tonalElevation = 1.dp) {
            // MediaEntryContent takes the item first and the subtitle last, the reverse of this
            // body's parameter order.
            MediaEntryContent(item, onDelete, title, subtitle).invoke(app.core.Composer.wrap(currentComposer), 0)
        }
    }

    /** One stored download's card (MediaEntryContent kind 0 draws its row). Java passes (args..., composer, changed). */
    @JvmStatic
    fun sourceRow(title: String, subtitle: String, download: DownloadItem, onDelete: () -> Unit, composer: Composer, changed: Int) =
        (sourceRowBody as ComposableLambda).invoke(title, subtitle, download, onDelete, composer, 0)

    /**
     * The public entry point gives the custom lists page a spaced column. Inside it, the call
     * resolves to the two-argument customListsSection further down.
     */
    @JvmStatic
    @Composable
    fun customListsSection(state: MainUiState, viewModel: MainViewModel, modifier: Modifier) =
        Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) { customListsSection(state, viewModel) }

    /**
     * The column's receiver makes this call resolve to the private ColumnScope extension
     * backupsSection, not to this function again.
     */
    @JvmStatic
    @Composable
    fun backupsSection(state: MainUiState, viewModel: MainViewModel, modifier: Modifier) =
        Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) { backupsSection(state, viewModel) }


    /** A mean score as the profile shows it: one decimal, none when whole. */
    @JvmStatic
    fun formatScore(score: Double): String =
        if (score % 1.0 == 0.0) score.toLong().toString() else String.format(java.util.Locale.US, "%.1f", score)

    /** The profile's statistics: title and mean score, the figures, then the top lists (ProfileStatsContent kind 0). */
    @Composable
    private fun ProfileStats(stats: AnilistMangaStats) {
        ProfileStatsContent(stats).invoke(app.core.Composer.wrap(currentComposer), 0)
    }

    /** The profile figures in wrapping rows (ItemListContent kind 0 draws one settingsRowItem each). */
    @Composable
    private fun ProfileMetrics(stats: AnilistMangaStats) {
        // The count label uses the manga_count plural for stats.count, so one title and several
        // titles get different wording. Only the count is emphasized.
        val metrics = listOf(
            ProfileMetric(pluralStringResource(R.plurals.manga_count, stats.count, stats.count), "${stats.count}", true),
            ProfileMetric(stringResource(R.string.common_chapters), "${stats.chaptersRead}", false),
        )
        // ItemListContent is a decompiled composable: it takes the wrapped composer.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            ItemListContent(metrics).invoke(app.core.Composer.wrap(currentComposer), 0)
        }
    }

    @Composable
    private fun ProfileLists(stats: AnilistMangaStats) {
        // Lists with no entries are dropped together with their titles, and each list that is
        // shown keeps at most its first eight pairs.
        listOf(R.string.profile_top_genres to stats.genres, R.string.profile_top_tags to stats.tags, R.string.profile_formats to stats.formats,
            R.string.profile_statuses to stats.statuses).filter { it.second.isNotEmpty() }.forEach { (title, counts) ->
            Text(stringResource(title), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
            // The chips are never selected and do nothing on click; each one reads "name · count".
            LambdaSlot { counts.take(8).forEach { (name, n) -> SelectableChip(false, {}) { Text("$name · $n") } } }
        }
    }

    /**
     * These values give the JvmStatic entry points below a ComposableLambda they can invoke with
     * the caller's composer.
     */
    private val profileStatsBody: @Composable (AnilistMangaStats) -> Unit = { ProfileStats(it) }
    private val profileMetricsBody: @Composable (AnilistMangaStats) -> Unit = { ProfileMetrics(it) }
    private val profileListsBody: @Composable (AnilistMangaStats) -> Unit = { ProfileLists(it) }

    /** The statistics block, its figures and its lists as Java calls them (ProfileStatsContent): (stats, composer, changed). */
    @JvmStatic
    fun profileStatsContainer(stats: AnilistMangaStats, composer: Composer, changed: Int) = (profileStatsBody as ComposableLambda).invoke(stats, composer, 0)
    @JvmStatic
    fun profileMetricsRow(stats: AnilistMangaStats, composer: Composer, changed: Int) = (profileMetricsBody as ComposableLambda).invoke(stats, composer, 0)
    @JvmStatic
    fun profileSettingsDetails(stats: AnilistMangaStats, composer: Composer, changed: Int) = (profileListsBody as ComposableLambda).invoke(stats, composer, 0)

    /** The AniList page: the connection status and the redirect address, then Connect (sign-in) or Sign out. */
    @Composable
    private fun anilistSection(state: MainUiState, viewModel: MainViewModel) {
        // The context is read during composition and handed to AnilistLinkAction for the Connect
        // click.
        val context = LocalContext.current
        // The account's status, the redirect URI and the library's sync time: reader2/SettingsContent mode 2.
        app.reader2.SettingsContent(state, 2).invoke(app.core.Composer.wrap(currentComposer), 0)
        // With no user name, Connect shows, enabled only when clientConfigured. With a user name,
        // Sign out shows as an outlined button and runs CallbackAction kind 20.
        if (state.userName == null) TextButton(stringResource(R.string.common_connect), AnilistLinkAction(viewModel, context, 0), enabled = state.clientConfigured)
        else TextButton(stringResource(R.string.common_sign_out), action(20, viewModel), filled = false)
    }

    /** Cache and storage (CacheStorageScreen): each cache's size with its clear, and clear all (CallbackAction 13-17). */
    @Composable
    private fun cacheSection(state: MainUiState, viewModel: MainViewModel) {
        // Keyed on Unit, the size load starts once each time this section enters the composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { viewModel.loadCacheSizes() }
        // Until cacheClearResult is set, the section returns early and draws nothing.
        val sizes = state.cacheClearResult ?: return
        // The five clear actions are CallbackAction kinds 13 to 17, in the order
        // CacheStorageScreen takes them.
        CacheStorageScreen(sizes, action(13, viewModel), action(14, viewModel), action(15, viewModel), action(16, viewModel), action(17, viewModel))
            .invoke(app.core.Composer.wrap(currentComposer), 0)
    }

    /** The cache card as Java calls it (CacheStorageScreen kind 1): its body is CacheStorageScreen kind 0. */
    @JvmStatic
    fun onboardingActions(sizes: CacheClearResult, onClearAnilistImages: () -> Unit, onClearSourceNetwork: () -> Unit, onClearReaderPages: () -> Unit,
        onClearTemporary: () -> Unit, onClearAll: () -> Unit, composer: Composer, changed: Int) {
        // Unlike the composable wrappers in this object, this function passes the caller's changed
        // value through unchanged.
        CacheStorageScreen(sizes, onClearAnilistImages, onClearSourceNetwork, onClearReaderPages, onClearTemporary, onClearAll).invoke(composer, changed)
    }

    /**
     * Every cache row is enabled. The body is a value so that storageSizeRow can invoke it with a
     * composer from plain code.
     */
    private val storageSizeBody: @Composable (String, Long, () -> Unit) -> Unit = { title, bytes, onClear -> storageRow(title, bytes, onClear, true) }

    /** One cache's row (CacheStorageScreen): its name and size, and its clear. Java passes (args..., composer, changed). */
    @JvmStatic
    fun storageSizeRow(title: String, bytes: Long, onClear: () -> Unit, composer: Composer, changed: Int) =
        (storageSizeBody as ComposableLambda).invoke(title, bytes, onClear, composer, 0)

    /** Opens an address in the browser (the about page's links and the release page). */
    private fun openLink(context: android.content.Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** A view model action of CallbackAction (by its kind) as a click. */
    private fun action(kind: Int, viewModel: MainViewModel): () -> Unit = { CallbackAction(kind, viewModel).invoke() }

    @Composable
    private fun storageRow(title: String, bytes: Long, onClear: () -> Unit, enabled: Boolean) {
        // The name and size take the row's free width, and the outlined Clear button sits at the
        // end.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                // The size text comes from formatFileSize, so 2048 bytes show as 2.0 KB.
                HintText(formatFileSize(bytes), null)
            }
            TextButton(stringResource(R.string.common_clear), onClear, enabled = enabled, filled = false)
        }
    }

    /**
     * The about page's update section (UpdateInfoSection): check, then download and open release when a newer
     * release is found; a downloaded package goes to the installer (ApkInstallCoroutine kind 0).
     */
    @Composable
    private fun updateSection(state: MainUiState, viewModel: MainViewModel) {
        val context = LocalContext.current
        val info = state.appUpdateInfo
        // UpdateInfoSection receives info twice, and its flag is false whenever info is null. The
        // link callback's argument must be a String, which is opened in a browser activity.
        val section = UpdateInfoSection(
            "", state, info, viewModel, info != null && info.versionCode > 30, context, info,
            { url: Any? -> openLink(context, url as String) },
        )
        section.invoke(null, app.core.Composer.wrap(currentComposer), 0)
        // The launcher's result callback is empty, so nothing here reacts when the installer
        // closes.
        val installer = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        // pending starts as null and, being remembered, stays the same object across restarts of
        // the effect below.
        val pending = remember { mutableStateOf<Any?>(null) }
        // The effect restarts whenever appUpdateInstallRequest changes, cancelling any run still
        // in progress, and runs ApkInstallCoroutine kind 0 in its scope.
        LaunchedEffect(state.appUpdateInstallRequest) {
            // The coroutine object is cast to a suspend function type with a CoroutineScope
            // receiver and called with the effect's own scope.
            @Suppress("UNCHECKED_CAST")
            (ApkInstallCoroutine(state, installer, viewModel, pending, null, 0) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    /**
     * The theme choice (Appearance): one row per theme with its palette's swatches, ListItemLambda's theme kind over
     * the themes as ThemeChoice; a tap hands the theme to onSelect.
     */
    @JvmStatic
    @Composable
    fun settingsRow(themeMode: ThemeMode, onSelect: (ThemeMode) -> Unit) {
        Text(stringResource(R.string.onboarding_theme_title), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        // Names and descriptions are indexed by ThemeMode ordinal, so the enum's entries must
        // match these arrays in both count and order.
        val names = intArrayOf(R.string.onboarding_theme_system, R.string.onboarding_theme_light, R.string.onboarding_theme_dark)
        val descriptions = intArrayOf(R.string.settings_theme_system_desc, R.string.settings_theme_light_desc, R.string.settings_theme_dark_desc)
        // dark is null for SYSTEM and otherwise true only for DARK. It sets the choice's flag and
        // selects the swatches from core.themeSwatches.
        val choices = ThemeMode.entries.map { mode ->
            val dark = if (mode == ThemeMode.SYSTEM) null else mode == ThemeMode.DARK
            ThemeChoice(mode, stringResource(names[mode.ordinal]), stringResource(descriptions[mode.ordinal]), dark, core.themeSwatches(dark))
        }
        val rows = app.ui.content.ListItemLambda(choices, themeMode, onSelect, 3)
        // The grid sits inside a scrolling column, so it caps its height at 400 dp and turns off
        // its own scrolling. Adaptive cells of at least 260 dp give a single column when the width
        // is under 520 dp.
        LazyVerticalGrid(
            GridCells.Adaptive(260.dp), Modifier.heightIn(max = 400.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp), userScrollEnabled = false,
        ) {
            // Each grid item calls rows with its index, so one ListItemLambda instance draws every
            // theme.
            items(choices.size) { rows.invoke(this, it, app.core.Composer.wrap(currentComposer), 0) }
        }
    }

    /** The theme choice (SettingsScreenContent's appearance section): as settingsRow draws it. */
    @JvmStatic
    @Composable
    fun ThemeModeSelector(themeMode: ThemeMode, onSelect: (ThemeMode) -> Unit) = settingsRow(themeMode, onSelect)

    /** The dock position: one chip per alignment, ThemeChoiceListLambda's chips (ThemeChoiceListLambda 1 restarts it as sectionHeader). */
    @JvmStatic
    @Composable
    fun DockAlignmentSelector(selected: DockAlignment, onSelect: (DockAlignment) -> Unit) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // ThemeChoiceListLambda emits its chips directly into the FlowRow, which wraps them
            // onto further lines when the width runs out.
            ThemeChoiceListLambda(selected, onSelect).invoke(app.core.Composer.wrap(currentComposer), 0)
        }
    }

    @JvmStatic
    @Composable
    fun sectionHeader(selected: DockAlignment, onSelect: (DockAlignment) -> Unit) = DockAlignmentSelector(selected, onSelect)

    /** A setting's switch row: its title and description beside the switch. */
    @JvmStatic
    @Composable
    fun SwitchPreference(title: String, description: String, checked: Boolean, onChange: (Boolean) -> Unit, enabled: Boolean = true) =
        switchRow(title, description, checked, onChange)

    /** A setting's switch row (onboarding DispatchLambda 0 restarts it): as SwitchPreference draws it. */
    @JvmStatic
    @Composable
    fun switchSettingRow(title: String, description: String, checked: Boolean, onChange: (Boolean) -> Unit, enabled: Boolean = true) =
        switchRow(title, description, checked, onChange)

    /** The layout section (SettingsScreenContent's, shown with its flag): SettingsToggleContent kind 3, the camera cutout switch. */
    @JvmStatic
    @Composable
    fun LayoutSelector(enabled: Boolean, onChange: (Boolean) -> Unit) =
        switchRow(stringResource(R.string.settings_ignore_camera_cutout), stringResource(R.string.settings_ignore_camera_cutout_desc), enabled, onChange)

    /**
     * The chooser behind the backup schedule and content rows: a primary-coloured title, then one
     * chip per option. A chip is selected by equality, and a tap passes its option to onSelect.
     */
    @Composable
    private fun <T> choiceRow(title: String, options: List<T>, selected: T, onSelect: (T) -> Unit, label: @Composable (T) -> String) {
        Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        LambdaSlot { options.forEach { option -> SelectableChip(option == selected, { onSelect(option) }) { Text(label(option)) } } }
    }

    /**
     * The custom lists page (13.1 to 13.4): SettingsScreenLambda mode 1 draws New list (and Sync with AniList in AniList
     * mode), the hint to connect first, and each list's row (CustomListItemContent: manga count, Rename, Delete). Its
     * three states open the name dialog, which creates or renames (as EditorStateHandler's submitListName: a case-only
     * change does nothing, a name another list has is refused), and the delete dialog.
     */
    @Composable
    fun customListsSection(state: MainUiState, viewModel: MainViewModel) {
        // These three states drive the dialogs. creating opens the name dialog for a new list,
        // editing holds the list being renamed, and deleting holds the list awaiting confirmation.
        // Null or false means closed.
        val creating = remember { mutableStateOf(false) }
        val editing = remember { mutableStateOf<String?>(null) }
        val deleting = remember { mutableStateOf<String?>(null) }
        // The library loads on first display if it has not loaded yet, so the counts below have
        // items to work from.
        LaunchedEffect(Unit) { if (!state.libraryLoaded) viewModel.refreshLibrary() }
        // canEdit needs local mode or a sign-in, and no busy state; here it goes only to
        // RecommendationImportEntry.
        val canEdit = (state.libraryMode == LibraryMode.LOCAL || state.loggedIn) && !state.busy
        // Counts are keyed by the list name lowercased with Locale.ROOT. An item counts once if
        // any of its lists equals the name ignoring case, so an item in "fav" counts for a list
        // named "Fav".
        val counts = state.customListNames.associate { name ->
            name.lowercase(java.util.Locale.ROOT) to state.libraryItems.count { item -> item.entry.customLists.any { it.equals(name, true) } }
        }
        app.ui.content.SettingsScreenLambda(state, viewModel, creating, counts, editing, deleting)
            .invoke(null, app.core.Composer.wrap(currentComposer), 0)
        app.ui.library.RecommendationImportEntry(state, viewModel, canEdit)
        state.message?.let { HintText(it, null) }
        // This delegate makes reads and writes of delete go straight to the deleting state.
        var delete by deleting
        // New list names a new list (""), Rename the list it was tapped on.
        (if (creating.value) "" else editing.value)?.let { old ->
            var text by remember(old) { mutableStateOf(old) }
            // close resets both states, so the dialog closes whether it was opened for a new list
            // or for a rename.
            val close = { creating.value = false; editing.value = null }
            // Apply closes the dialog first, then passes the untrimmed old name and text, with the
            // editing state, to renameOrCreate, which trims both.
            androidx.compose.material3.AlertDialog(
                close,
                { androidx.compose.material3.TextButton({ close(); renameOrCreate(state, viewModel, old, text, editing) }) { Text(stringResource(R.string.common_apply)) } },
                dismissButton = { androidx.compose.material3.TextButton(close) { Text(stringResource(R.string.common_cancel)) } },
                title = { Text(stringResource(R.string.settings_list_name)) },
                text = { androidx.compose.material3.OutlinedTextField(text, { text = it }, singleLine = true) },
            )
        }
        // The count is taken from the library when the dialog shows, matching names ignoring case,
        // and fills the message's manga_count plural.
        delete?.let { name ->
            val count = state.libraryItems.count { item -> item.entry.customLists.any { it.equals(name, true) } }
            // Delete clears the state before calling deleteCustomList, so the dialog closes at
            // once; tapping outside or Cancel only clears the state.
            androidx.compose.material3.AlertDialog(
                { delete = null },
                { androidx.compose.material3.TextButton({ delete = null; viewModel.deleteCustomList(name) }) { Text(stringResource(R.string.common_delete)) } },
                dismissButton = { androidx.compose.material3.TextButton({ delete = null }) { Text(stringResource(R.string.common_cancel)) } },
                title = { Text(stringResource(R.string.settings_delete_custom_list)) },
                text = { Text(stringResource(R.string.settings_delete_custom_list_message, name, pluralStringResource(R.plurals.manga_count, count, count))) },
            )
        }
    }

    /**
     * The backups page (15.1), as the first commit's BackupContent draws it: this only makes its launchers (a new library
     * document, JSON for the local library, XML for AniList's; a document to restore; the settings' pair; the scheduled
     * backups' folder), each picked document going to its LibraryUiCallback case (4 save, 6 restore, 5 save settings,
     * 7 restore settings, 8 the folder), and counts the library's entries (those without a MyAnimeList id are missing
     * from an AniList export).
     */
    @Composable
    private fun ColumnScope.backupsSection(state: MainUiState, viewModel: MainViewModel) {
        val local = state.libraryMode == LibraryMode.LOCAL
        // local picks the save format: application/json in local mode, text/xml otherwise. The
        // result goes to LibraryUiCallback kind 4.
        val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument(if (local) "application/json" else "text/xml")) { LibraryUiCallback(viewModel, 4).invoke(it) }
        val restore = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { LibraryUiCallback(viewModel, 6).invoke(it) }
        val saveSettings = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { LibraryUiCallback(viewModel, 5).invoke(it) }
        val restoreSettings = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { LibraryUiCallback(viewModel, 7).invoke(it) }
        val folder = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { LibraryUiCallback(viewModel, 8).invoke(it) }
        // Keyed on whether the missing sources are empty, the effect runs again only when that
        // flips. It fetches the extension repository only when sources are missing and no
        // extensions are loaded.
        LaunchedEffect(state.backupMissingSources.isEmpty()) { if (state.backupMissingSources.isNotEmpty() && state.extensions.isEmpty()) viewModel.fetchExtensionRepo(true) }
        state.message?.let { HintText(it, null) }
        val total = state.libraryItems.size
        // In local mode nothing counts as missing; otherwise an item with a null idMal is missing.
        // For example, 10 items with 2 lacking idMal give 8 ready, 10 in total and 2 missing.
        val missing = if (local) 0 else state.libraryItems.count { it.media.idMal == null }
        // Each launcher is wrapped in d.l before it reaches BackupContent, and the folder URI is
        // passed alongside.
        BackupContent(state, viewModel, total - missing, total, missing, d.l(save), d.l(restore), d.l(saveSettings), d.l(restoreSettings),
            state.backupFolderUri, d.l(folder)).invoke(this, app.core.Composer.wrap(currentComposer), 0)
    }

    /**
     * The sources a restored settings file names that are not installed (BackupContent): ScreenContentLambda kind 3's rows
     * (Install and Dismiss, SettingsActionHandler 23 and 24) in a card. Java passes (args..., composer, changed).
     */
    @JvmStatic
    @Composable
    fun sourcesGrid(sources: List<BackupMissingSource>, available: List<ExtensionIndexEntry>, installing: String?, label: (ExtensionIndexEntry) -> String?,
            onInstall: (BackupMissingSource) -> Unit, onDismiss: (BackupMissingSource) -> Unit) {
        // Card colours come from the ResourceHolder provided through LocalResourceHolder. They are
        // stored as Long and read back here as packed ULong colour values.
        val colors = (app.library.ResourceKeys.LocalResourceHolder.current as app.library.ResourceHolder).colors
        app.flow3.Panel(Modifier.fillMaxWidth(), androidx.compose.ui.graphics.Color(colors.cardContainer.toULong()), androidx.compose.ui.graphics.Color(colors.cardContent.toULong())) {
            // Available entries are keyed by packageName, so when two entries share a package
            // name, the last one wins.
            app.ui.content.ScreenContentLambda(sources, available.associateBy { it.packageName }, label, installing, onInstall, onDismiss).invoke(app.core.Composer.wrap(currentComposer), 0)
        }
    }

    /**
     * The notification permission's platform name, used both for the check and for the request.
     */
    private const val NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"

    /**
     * The scheduled backups card (15.6; BackupContent's p1.n_2 content): the folder (FilePickerAction 0 over the folder launcher),
     * the schedule and the content, the last run, and Run now (CallbackAction 12) with its outcome.
     */
    @JvmStatic
    @Composable
    fun scheduledBackupCard(state: MainUiState, viewModel: MainViewModel, folder: d.l) = Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.backup_folder), style = MaterialTheme.typography.titleSmall)
                // The folder line shows what follows the last slash of the decoded URI, such as
                // Backups for a value ending in /Backups, or backup_no_folder when no folder is
                // set.
                HintText(state.backupFolderUri?.let { Uri.decode(it).substringAfterLast('/') } ?: stringResource(R.string.backup_no_folder), null)
            }
            // Choose folder runs FilePickerAction kind 0 on the folder launcher passed in by the
            // caller.
            TextButton(stringResource(R.string.backup_choose_folder), { FilePickerAction(folder, 0).invoke() }, filled = false)
        }
        // The schedule and content chips use choiceRow. Their labels are indexed by ordinal, so
        // each enum's entries must match their array in count and order.
        choiceRow(stringResource(R.string.backup_schedule), app.library.BackupSchedule.entries, state.backupSchedule, { app.flow.SettingsActionHandler(26, viewModel).invoke(it) }) {
            stringResource(intArrayOf(R.string.backup_schedule_off, R.string.backup_schedule_daily, R.string.backup_schedule_weekly, R.string.backup_schedule_monthly)[it.ordinal])
        }
        choiceRow(stringResource(R.string.backup_content), app.library.BackupContent.entries, state.backupContent, { app.flow.SettingsActionHandler(25, viewModel).invoke(it) }) {
            stringResource(intArrayOf(R.string.backup_content_library, R.string.backup_content_settings, R.string.backup_content_both)[it.ordinal])
        }
        // Date reads lastBackupRunAt as epoch milliseconds, and it is formatted in the default
        // locale's date-time style.
        HintText(state.lastBackupRunAt?.let { stringResource(R.string.backup_last_run, java.text.DateFormat.getDateTimeInstance().format(java.util.Date(it))) }
            ?: stringResource(R.string.backup_never_run), null)
        // Run now is disabled while a backup is running, so a second run cannot be started from
        // this card.
        TextButton(stringResource(R.string.backup_run_now), action(12, viewModel), enabled = !state.isBackupRunning)
        state.backupMessage?.let { HintText(it, null) }
    }

    /** A new list's name goes to tasks.DispatchLambda's last kind (which also closes the dialog's state), a rename is done here. */
    private fun renameOrCreate(state: MainUiState, viewModel: MainViewModel, old: String, new: String, dialog: androidx.compose.runtime.MutableState<String?>) {
        // Both names are trimmed first; an empty old name means the dialog was opened for a new
        // list.
        val from = old.trim()
        val to = new.trim()
        // Creation goes to DispatchLambda kind 21 with the trimmed name and the dialog state, and
        // nothing below it runs.
        if (from.isEmpty()) { app.tasks.DispatchLambda(viewModel, to, dialog, 21).invoke(); return }
        // A blank new name, or one that differs only in case, does nothing; renaming Faves to
        // faves stops here.
        if (to.isBlank() || from.equals(to, true)) return
        // If another list already has the name, ignoring case, the exists message is set and
        // nothing more happens. This check cannot match the list being renamed, because that case
        // returned above.
        if (state.customListNames.any { it.equals(to, true) }) return viewModel.updateUi { it.copy(message = viewModel.getString(R.string.msg_custom_list_name_exists)) }
        // The new name replaces every case-insensitive match of the old one, and then duplicates
        // are removed. For example, renaming a to C in [A, b] gives [C, b].
        val names = state.customListNames.map { if (it.equals(from, true)) to else it }.distinct()
        // As EditorStateHandler's submitListName: the local library renames here, AniList mode on AniList (with a sign-in).
        val token = viewModel.getContainer().session.accessToken
        // Local mode renames through runCustomListMutation. Otherwise, a missing token sets the
        // connect-first message and a present one runs runBooksRemoteMutation with it. Both
        // mutations are launched on viewModelScope, so this function returns before they finish.
        when {
            state.libraryMode == LibraryMode.LOCAL -> viewModel.viewModelScope.launch { viewModel.runCustomListMutation(state, from, to, names) }
            token == null -> viewModel.updateUi { it.copy(message = viewModel.getString(R.string.msg_connect_before_custom_lists)) }
            else -> viewModel.viewModelScope.launch { viewModel.runBooksRemoteMutation(token, state, from, to, names) }
        }
    }

    /**
     * The library updates switch (DetailScreenContent kind 2 calls it colorSwatchContent). Turning updates on asks for
     * the notification permission first where it is required (EditorStateHandler's handlePermissionResult); its answer
     * goes to LibraryUiCallback's permission branch.
     */
    @JvmStatic
    @Composable
    fun colorSwatchContent(state: MainUiState, viewModel: MainViewModel) {
        val context = LocalContext.current
        // The permission result goes to LibraryUiCallback kind 9, not straight to
        // setNewChapterChecksEnabled.
        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { LibraryUiCallback(viewModel, 9).invoke(it) }
        // Turning on at API 33 or later without the permission granted launches the request
        // instead of passing the value on. Turning off, or any older API, calls
        // setNewChapterChecksEnabled at once.
        switchRow(stringResource(R.string.settings_library_updates), stringResource(R.string.notification_channel_new_chapters_desc),
            state.newChapterChecksEnabled) { on ->
            if (on && android.os.Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(NOTIFICATIONS) != 0) permission.launch(NOTIFICATIONS)
            else viewModel.setNewChapterChecksEnabled(on)
        }
    }

    @Composable
    private fun switchRow(title: String, description: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        // The whole row toggles the value, and the Switch reports its own change too; both pass
        // the new state to onChange.
        Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                HintText(description, null)
            }
            Switch(checked, onChange)
        }
    }

    /** An about text; the emphasized one (the first) in the body colour, the others muted. */
    @JvmStatic
    @Composable
    fun AboutParagraph(text: String, emphasized: Boolean = false) {
        Text(
            text, style = MaterialTheme.typography.bodyMedium,
            color = if (emphasized) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /** The about page's project texts (unofficial, AniList, sources); Java passes (changed, composer). */
    @JvmStatic
    fun aboutProjectSection(changed: Int, composer: Composer) {
        (aboutProjectBody as ComposableLambda).invoke(composer, 0)
    }

    /** The AniList section's header: its title and where the data comes from; Java passes (changed, composer). */
    @JvmStatic
    fun anilistHeader(changed: Int, composer: Composer) {
        (anilistHeaderBody as ComposableLambda).invoke(composer, 0)
    }

    /**
     * The sources page (BlockLambda 9 restarts it): the values and states its body (SourceGridContent) takes, then the body in a
     * box of bounded height (the settings column scrolls). The installed packages in the source languages ("all" always), a
     * group each, and their index entries; the index entries in the source languages; the two pages' pager; the header's and
     * the tab row's measured heights, which push the pages' lists below them. onEvent takes a tapped index entry.
     */
    @JvmStatic
    @Composable
    fun SettingsList(state: MainUiState, viewModel: MainViewModel, context: android.content.Context, onEvent: (Any?) -> Unit) {
        // "all" is always added to the state's languages. Those are compared as given, while each
        // source's language is normalized before the check.
        val languages = state.sourceLanguages + "all"
        // For example, a source language " en_US" passes when the list holds "en-us".
        val inLanguages = { lang: String -> lang.trim().lowercase().replace('_', '-') in languages }
        // Installed sources are grouped by package in first-seen order, and the resulting pairs
        // keep that order for both the panel and the grid.
        val installed = state.allInstalledSources.filter { inLanguages(it.lang) }.groupBy { it.packageName }.toList()
        // Each package's entry is built from its first source: name, language and version, an
        // empty text in the third position, and 1 or 0 for its NSFW flag.
        val shown = installed.associate { (pkg, sources) ->
            val first = sources.first()
            pkg to ExtensionIndexEntry(first.name, pkg, "", first.lang, first.versionCode, first.versionName, if (first.isNsfw) 1 else 0)
        }
        // Repository entries go through the same language test as installed sources.
        val entries = state.extensions.filter { inLanguages(it.lang) }
        // The pager has two pages, and page 0 also shows the sources panel above the grid.
        val pager = androidx.compose.foundation.pager.rememberPagerState { 2 }
        val listState = remember(pager) { j0.c_2(pager) }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // Both measured heights start at 0. Their sum, converted through the density holder, is
        // what SourceGridContent receives as its spacing.
        val tabRowHeight = remember { androidx.compose.runtime.mutableIntStateOf(0) }
        val headerHeight = remember { androidx.compose.runtime.mutableIntStateOf(0) }
        val pageStates = remember { List(3) { mutableStateOf(emptyList<Int>()) } }
        // The search query is held here, so it stays the same when the pager changes page.
        val query = remember { mutableStateOf("") }
        val density = q3.c_2(androidx.compose.ui.platform.LocalDensity.current)
        val spacing = density.R(headerHeight.intValue + tabRowHeight.intValue)
        // The Installed page's sources panel (app.sources.SourceListContent): the shown packages' sources with their switches,
        // All on / All off; the active count is the header's (the state's visible sources).
        if (pager.currentPage == 0 && installed.isNotEmpty()) {
            // The panel lists every source of the shown packages, flattened in group order.
            val sources = installed.flatMap { it.second }
            // The NSFW label is read once and returned only for entries whose nsfwFlag is 1.
            val nsfw = stringResource(R.string.sources_nsfw)
            // The panel gets view model adapters 4 and 3, a map from each source id's text to its
            // package's entry, and two callbacks that do nothing.
            SourcesPanel(sources).render(app.flow.ViewModelFunctionAdapter(4, viewModel), "settings_sources", state,
                sources.associate { it.id.toString() to shown[it.packageName] }, { entry: ExtensionIndexEntry -> nsfw.takeIf { entry.nsfwFlag == 1 } },
                state.selectedSourceId?.toString(), app.flow.ViewModelFunctionAdapter(3, viewModel), { _: Any? -> }, { _: Any? -> },
                app.core.Composer.wrap(currentComposer) as app.core.l0_2, 0)
        }
        BoxWithConstraints(Modifier.heightIn(max = 2000.dp)) {
            SourceGridContent(density, state, installed, listState, 0f, app.shell.ChromeInsets(0f, 0f), tabRowHeight, spacing, shown, viewModel,
                context, onEvent, entries, state.extensions, state.allInstalledSources.groupBy { it.packageName }, pageStates[0], pageStates[1],
                pageStates[2], headerHeight, state.allInstalledSources, pager.currentPage, query, true, 0, scope)
                .invoke(e0.u_2(this), app.core.Composer.wrap(currentComposer), 0)
        }
    }

    /**
     * A source a restored backup uses and no installed extension offers: its name, language and version, the
     * repository entry's label, Install (while the repository has it and no install of it runs) and Dismiss.
     * Java and the decompiled Kotlin pass (args..., composer, changed).
     */
    @JvmStatic
    fun sourceDetailCard(
        source: BackupMissingSource, entry: ExtensionIndexEntry?, label: String?, installing: Boolean,
        onInstall: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int,
    ) {
        (sourceDetailBody as ComposableLambda).invoke(source, entry, label, installing, onInstall, onDismiss, composer, 0)
    }

    /** A missing source of a restored backup (ScreenContentLambda kind 3's rows): sourceDetailCard. */
    @JvmStatic
    fun missingSourceRow(
        source: BackupMissingSource, entry: ExtensionIndexEntry?, label: String?, installing: Boolean,
        onInstall: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int,
    ) = sourceDetailCard(source, entry, label, installing, onInstall, onDismiss, composer, changed)

    private val sourceDetailBody: @Composable (BackupMissingSource, ExtensionIndexEntry?, String?, Boolean, () -> Unit, () -> Unit) -> Unit =
        { source, entry, label, installing, onInstall, onDismiss ->
            Surface(Modifier.fillMaxWidth(), MaterialTheme.shapes.medium, MaterialTheme.colorScheme.surfaceVariant) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(source.name, style = MaterialTheme.typography.titleSmall)
                    // The language and version name are joined with " · ", and nulls are dropped;
                    // with both null, the hint is empty.
                    HintText(listOfNotNull(source.lang, source.versionName).joinToString(" · "), null)
                    label?.let { HintText(it, null) }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Install is disabled while the repository entry is missing or an install
                        // is running; Dismiss is always enabled.
                        TextButton(stringResource(R.string.common_install), onInstall, enabled = entry != null && !installing)
                        TextButton(stringResource(R.string.common_dismiss), onDismiss, filled = false)
                    }
                }
            }
        }

    /**
     * A language picker written from its one caller's types (ScreenContentLambda's default kind): one chip per
     * available language, the selected one marked; a tap hands the language to onChange.
     */
    @JvmStatic
    fun languageSection(
        sources: List<String>, languages: List<String>, selected: String?, onToggleAll: (Any?) -> Unit,
        onChange: (Any?) -> Unit, onPickAll: (Any?) -> Unit, composer: Composer, changed: Int,
    ) {
        (languageSectionBody as ComposableLambda).invoke(languages, selected, onChange, composer, 0)
    }

    /**
     * One chip per language, marked when it equals selected, so a null selected marks none.
     */
    private val languageSectionBody: @Composable (List<String>, String?, (Any?) -> Unit) -> Unit = { languages, selected, onChange ->
        LambdaSlot { languages.forEach { lang -> SelectableChip(lang == selected, { onChange(lang) }) { Text(lang) } } }
    }

    /** The about page: name, version and the GitHub / AniList / replay-tutorial links (AboutPageLambda kind 1). */
    @JvmStatic
    @Composable
    fun profileAvatarBackground(onGithubClick: () -> Unit, onAnilistClick: () -> Unit, onTutorialClick: () -> Unit) {
        // AboutPageLambda receives the three handlers after two fixed integer arguments and is
        // invoked with the wrapped current composer.
        AboutPageLambda(0, 1, onGithubClick, onAnilistClick, onTutorialClick).invoke(app.core.Composer.wrap(currentComposer), 0)
    }

    /** One theme of the theme grid (ListItemLambda's theme kind), highlighted when selected; Kotlin passes (args..., composer, changed). */
    @JvmStatic
    fun themeOption(option: ThemeChoice, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        (themeOptionBody as ComposableLambda).invoke(option, selected, onClick, composer, 0)
    }

    /** The Sources lists' placeholder items (SourceListBuilder): no source installed, none matching, none in the repository, none of it matching. */
    @JvmField val customListsSection: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { HintText(stringResource(R.string.sources_empty_installed), null) }
    /**
     * Like the one above, each of these is a single HintText item body for a lazy list, differing
     * only in its string.
     */
    @JvmField val booleanSettingRow: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { HintText(stringResource(R.string.sources_empty_installed_filter), null) }
    @JvmField val customListItem: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { HintText(stringResource(R.string.sources_empty_repository), null) }
    @JvmField val settingsDialogActions: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { HintText(stringResource(R.string.sources_empty_repository_filter), null) }

    /** A settings category's icon: VariantIconContent mode 0 draws the tab's icon in a box, mode 1 restarts this. */
    @JvmStatic
    fun settingsCategoryIcon(tab: LibraryTab, composer: app.core.Composer, changed: Int) {
        // The content is bracketed in a restart group opened with a fixed key and closed below.
        composer.startRestartGroup(1519346281)
        VariantIconContent(tab).invoke(composer, changed)
        // When endRestartGroup returns a scope, its callback becomes VariantIconContent kind 1 for
        // the same tab; a null result stores nothing.
        composer.endRestartGroup()?.callback = VariantIconContent(tab, 1)
    }
}
