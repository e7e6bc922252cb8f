/*
 * Builds the app's main Compose shell. BackExitHandler remembers the navigation state: selected
 * tab, settings page, drawer mode, back stack and two back-press timestamps. It hands these
 * holders to MainScaffold, onBack and navigateTo, which change them in place. A back press goes
 * through onBack, which tries fixed rules in order and uses navigateTo to apply a target entry to
 * the tab state and the view model's UI state. MainLayout works out insets, screen padding and how
 * far the overlay drawer is open, and provides the padding through LocalScreenPadding. The smaller
 * composables draw the dock, the handle, glass surfaces, the header and the resume card, and
 * several pass their body to lambda objects invoked with the wrapped current composer.
 */
@file:JvmName("MainUiKt")

package app.shell

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import app.core.Composer
import app.work4.DbAction
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.anilist.AnilistMedia
import app.anilist.ListStatus as MediaListStatus
import app.ui.content.BrowseOption
import browse.hasActiveBrowseFilters
import com.renvono.app.R
import common.statusOrDefault
import app.library.AppUtils.Companion.updateEditorDirty as withDerivedState
import app.flow3.Panel as CardSurface
import app.flow3.TextButton as PrimaryButton
import core.AppTheme
import core.BrowseFilters
import core.LocalAccentColor
import core.LocalAppThemeState
import app.library.MainViewModel
import core.ProvideAppLanguage
import core.appString
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import app.onboarding.AboutPageLambda
import icons.BrowseIcon
import icons.DownloadsIcon
import icons.LibraryIcon
import icons.ResumeIcon
import icons.SettingsIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.MainUiState
import app.model.RecentReadingProgress
import app.download.model.ScoreFormat.formatScore
import util.withPreferredTitle

/**
 * Maps each drawer tab to its label through appString, so it can only be read during composition.
 * ANILIST is the one tab that returns a fixed string instead of a string resource.
 */
val DrawerTab.title: String
    @Composable @JvmName("tabTitle") get() = when (this) {
        DrawerTab.MAIN -> appString(R.string.common_settings)
        DrawerTab.PROFILE -> appString(R.string.settings_profile)
        DrawerTab.APPEARANCE -> appString(R.string.settings_appearance)
        DrawerTab.LANGUAGES -> appString(R.string.settings_languages)
        DrawerTab.LIBRARY -> appString(R.string.common_library)
        DrawerTab.BROWSE -> appString(R.string.common_browse)
        DrawerTab.READER -> appString(R.string.common_reader)
        DrawerTab.SOURCES -> appString(R.string.settings_sources)
        DrawerTab.BACKUPS -> appString(R.string.settings_backups)
        DrawerTab.DOWNLOADS -> appString(R.string.common_downloads)
        DrawerTab.CUSTOM_LISTS -> appString(R.string.settings_custom_lists)
        DrawerTab.ANILIST -> "AniList"
        DrawerTab.ABOUT -> appString(R.string.common_about)
    }
/**
 * The settings categories in display order. MAIN is left out because onBack and navigateTo treat
 * MAIN as the settings root page.
 */
val settingsCategories = listOf(
    DrawerTab.PROFILE,
    DrawerTab.APPEARANCE,
    DrawerTab.LANGUAGES,
    DrawerTab.LIBRARY,
    DrawerTab.BROWSE,
    DrawerTab.READER,
    DrawerTab.SOURCES,
    DrawerTab.DOWNLOADS,
    DrawerTab.CUSTOM_LISTS,
    DrawerTab.BACKUPS,
    DrawerTab.ABOUT,
)

/**
 * Shows a dialog whose body is an AboutPageLambda built from the callbacks in the order onDismiss,
 * onSecond, onFirst, plus the constant 2. A dismissal outside the body also calls onDismiss.
 */
@Composable
fun ChoiceDialog(onFirst: () -> Unit, onSecond: () -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The lambda is invoked directly with the wrapped current composer and 0, the same pattern
        // the Content helpers at the end of the file use.
        AboutPageLambda(onDismiss, onSecond, onFirst, 2).invoke(Composer.wrap(currentComposer), 0)
    }
}

@Composable
@JvmName("QuickActionsButton")
fun QuickActionsButton(expanded: Boolean, label: String, modifier: Modifier, color: Color) {
    // Progress animates to 1 when expanded and back to 0 when collapsed, over 180 ms each way. It
    // is handed to the drawing code as a State, not a plain value.
    val progress = animateFloatAsState(
        targetValue = if (expanded) 1f else 0f,
        animationSpec = tween(180),
        label = "Quick actions menu icon",
    )
    // The label becomes the canvas's accessibility description, since a Canvas has no text of its
    // own.
    Canvas(modifier.semantics { contentDescription = label }) {
        drawQuickActionsIcon(color, progress)
    }
}

/**
 * MainLayout adds the end inset to this width to get how far the overlay drawer travels.
 */
@get:JvmName("getSheetWidth")
val sheetWidth = 340.dp
/**
 * DrawerContent also uses this as the width it reserves for the quick drawer handle when the
 * handle is shown.
 */
val rowHeight = 40.dp
@get:JvmName("getPaddingLarge")
val paddingLarge = 16.dp
@get:JvmName("getPaddingSmall")
val paddingSmall = 8.dp
/**
 * Equal to paddingSmall, 8 dp. MainLayout's bottom padding adds both of them around the toolbar
 * height.
 */
@get:JvmName("getPaddingMedium")
val paddingMedium = paddingSmall
/**
 * With a 24 dp navigation bar, MainLayout's bottom padding comes to 24 + 8 + 56 + 8 = 96 dp.
 */
@get:JvmName("getToolbarHeight")
val toolbarHeight = 56.dp
@get:JvmName("getDrawerHeight")
val drawerHeight = 220.dp
@get:JvmName("getSheetMaxHeight")
val sheetMaxHeight = 284.dp
/**
 * Also the default blurRadius of GlassSurface.
 */
@get:JvmName("getDockHeight")
val dockHeight = 88.dp
val noCornerShape = RoundedCornerShape(0.dp)
val roundedShape = RoundedCornerShape(percent = 50)
/**
 * The default is zero top and bottom padding, so code outside MainLayout's provider gets no chrome
 * padding. Because it is static, a new value recomposes the whole provided subtree.
 */
val LocalScreenPadding = staticCompositionLocalOf { ScreenPadding(0.dp, 0.dp) }

/**
 * Interpolates from one offset to another by progress. At 0.25 from (0,0) to (8,4) it gives (2,1).
 * Progress is not clamped, so values outside 0..1 extrapolate.
 */
@JvmName("lerpOffset")
fun lerpOffset(progress: State<Float>, from: Offset, to: Offset): Offset = from + (to - from) * progress.value
/**
 * Moves an offset by (x, y). For example, plusXY(2f, -1f, Offset(5f, 5f)) gives (7, 4).
 */
@JvmName("addOffset")
fun plusXY(x: Float, y: Float, offset: Offset): Offset = Offset(offset.x + x, offset.y + y)
/**
 * The box is as wide as the handle space plus the panel plus the end inset. The surface is aligned
 * right with the panel width plus the inset, and the handle sits at the left edge. With a 340 dp
 * panel, a 24 dp inset and the handle shown, the box is 40 + 340 + 24 = 404 dp. The screen padding
 * is read from LocalScreenPadding here and passed on to the panel content as an argument.
 */
@Composable
@JvmName("DrawerContent")
fun DrawerContent(
    state: MainUiState,
    viewModel: MainViewModel,
    media: AnilistMedia?,
    onSelectTab: (Int) -> Unit,
    onQuickActions: () -> Unit,
    panelWidth: Dp,
    endPadding: Dp,
    showHandle: Boolean,
    handleOffset: Dp = 0.dp,
    onSwipeUp: (Float) -> Unit,
    onSwipeDown: (Float) -> Unit,
    quickActionsOpen: Boolean,
    modifier: Modifier,
) {
    // With no handle, no space is reserved, so the panel starts at the box's left edge.
    val handleSpace = if (showHandle) rowHeight else 0.dp
    val screenPadding = LocalScreenPadding.current
    Box(modifier.width(handleSpace + panelWidth + endPadding)) {
        Surface(
            modifier = Modifier.align(Alignment.CenterEnd).width(panelWidth + endPadding).fillMaxHeight(),
            shape = RoundedCornerShape(0.dp),
            color = LocalAppThemeState.current.colors.surface,
            contentColor = LocalAppThemeState.current.colors.onSurface,
            tonalElevation = 0.dp,
            shadowElevation = 10.dp,
        ) {
            // The panel content gets the width without the end inset, while the surface also
            // covers the inset area.
            DrawerPanelContent(panelWidth, screenPadding, media, state, viewModel, onSelectTab)
        }
        if (showHandle) {
            // onClick and onOpen are both onQuickActions, and onTap defaults to onClick. So a tap,
            // a click and an open gesture all call the same callback.
            QuickDrawer(
                onClick = onQuickActions,
                modifier = Modifier.align(Alignment.CenterStart).offset(y = handleOffset),
                onOpen = onQuickActions,
                expanded = quickActionsOpen,
                onSwipeUp = onSwipeUp,
                onSwipeDown = onSwipeDown,
            )
        }
    }
}

/**
 * Shows a draggable handle. dragOffset and dragging are remembered here and written by
 * detectQuickDrawerGestures. The graphicsLayer reads the offset to move the handle sideways.
 */
@Composable
fun QuickDrawer(
    onClick: () -> Unit,
    modifier: Modifier,
    onTap: () -> Unit = onClick,
    onOpen: () -> Unit,
    expanded: Boolean,
    onDragEnd: (Float) -> Unit = {},
    onSwipeUp: (Float) -> Unit,
    onSwipeDown: (Float) -> Unit,
) {
    // Horizontal drag distance in pixels. It is the target of animatedDrag, so setting it back to
    // 0 springs the handle home.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val dragging = remember { mutableStateOf(false) }
    // While the finger is down the handle follows it directly; afterwards it springs back.
    val animatedDrag = animateFloatAsState(
        targetValue = dragOffset.floatValue,
        animationSpec = tween(if (dragging.value) 0 else 240),
        label = "Quick drawer handle drag",
    )
    // These targets never change, so the touch box stays at 40 by 104 dp.
    val handleWidth by animateDpAsState(40.dp, tween(220), label = "Quick drawer handle width")
    val handleHeight by animateDpAsState(104.dp, tween(220), label = "Quick drawer handle height")
    // The translation is done in the graphics layer, so moving the handle needs no relayout. While
    // expanded the drag offset is ignored and the handle stays in place.
    Box(
        modifier
            .width(handleWidth)
            .height(handleHeight)
            .graphicsLayer { translationX = if (expanded) 0f else animatedDrag.value }
            .pointerInput(expanded, onTap, onOpen, onDragEnd, onSwipeUp, onSwipeDown) {
                // The gesture code gets the state holders themselves, so its writes show up in the
                // animation and layer above.
                detectQuickDrawerGestures(onTap, onOpen, expanded, onDragEnd, onSwipeUp, dragging, dragOffset, onSwipeDown)
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The visible grip is a 4 by 42 dp pill in onSurfaceVariant at 52% alpha, centered in the
        // larger touch box.
        Surface(
            modifier = Modifier.width(4.dp).height(42.dp),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.52f),
        ) {}
    }
}

@Composable
fun Caption(text: String, content: @Composable BoxScope.() -> Any?) {
    // A full-width panel on surfaceVariant at 45% alpha. The text and content go on to
    // CaptionContent, which casts the content to ComposableLambda.
    CardSurface(
        modifier = Modifier.fillMaxWidth(),
        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        CaptionContent(text, content)
    }
}

/**
 * Shows the title in preferred form, a chapter and page line, and a button whose callback is
 * onResume.
 */
@Composable
fun ResumeCard(progress: RecentReadingProgress, onResume: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        val media = progress.media
        val chapter = progress.chapter
        val position = progress.progress
        Text(
            text = media.title.userPreferred,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium,
        )
        // Prefer the chapter title, then its number, then a generic label.
        val chapterLabel = chapter?.name
            ?: position.chapterNumber.takeIf { it > 0f }
                ?.let { appString(R.string.reader_chapter_number, it.toString()) }
            ?: appString(R.string.reader_saved_chapter)
        // pageIndex is zero-based, so it is shown plus one: index 4 of 20 pages fills the page
        // string with 5 and 20. A chapter number of 0 or less counts as missing. The two parts are
        // joined by a spaced slash, and maxLines 2 lets a long chapter name wrap once before the
        // ellipsis.
        val details = listOf(
            chapterLabel,
            appString(R.string.reader_page_fraction, position.pageIndex + 1, position.totalPages),
        ).joinToString(" / ")
        Text(
            text = details,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
        )
        // With no saved chapter the button text is the open-manga string instead of resume, while
        // the callback stays the same.
        PrimaryButton(
            text = appString(if (chapter == null) R.string.reader_open_manga else R.string.chapter_resume),
            onClick = onResume,
            modifier = Modifier.fillMaxWidth(),
            icon = ResumeIcon,
        )
    }
}

/**
 * Sets system bar appearance and visibility in a SideEffect, which runs after every successful
 * composition, so the window always follows the latest arguments. Light bars mean dark icons on
 * both the status bar and the navigation bar.
 */
@Composable
fun SetWindowFlags(
    hideSystemBars: Boolean,
    lightSystemBars: Boolean,
) {
    val view = LocalView.current
    SideEffect {
        // If the view's context is not itself an Activity, for example a ContextWrapper, there is
        // no window to change and the effect returns.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        val controller = WindowCompat.getInsetsController(window, view)
        controller.isAppearanceLightStatusBars = lightSystemBars
        controller.isAppearanceLightNavigationBars = lightSystemBars
        // Hiding and showing always act on the status bar and navigation bar together.
        if (hideSystemBars) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/**
 * Collects the view model's UI state while the lifecycle is at least STARTED and provides the
 * chosen app language to BackExitHandler and everything under it.
 */
@Composable
fun CollectWithLifecycle(viewModel: MainViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    ProvideAppLanguage(state.appLanguage) {
        BackExitHandler(state, viewModel)
    }
}

/**
 * Remembers all navigation state and derives window flags and the current navigation entry from
 * it. It registers two back handlers, runs pending actions and passes the same state holders to
 * MainScaffold.
 */
@Composable
fun BackExitHandler(state: MainUiState, viewModel: MainViewModel) {
    val context = LocalContext.current
    val readerExitMessage = appString(R.string.toast_back_exit_reader)
    val exitMessage = appString(R.string.toast_back_exit)
    // Tab numbers follow the Dock order: 0 library, 1 browse, 2 downloads, 3 settings. Tab 0 is
    // where the double-press exit happens.
    val selectedTab = remember { mutableIntStateOf(0) }
    val settingsPage = remember { mutableStateOf(DrawerTab.MAIN) }
    val drawerMode = remember { mutableStateOf(DrawerMode.CLOSED) }
    // onBack pops the last entry and navigates to it. An empty stack sends back presses to the
    // media, settings, tab and exit rules instead.
    val backStack = remember { mutableStateOf(emptyList<NavigationEntry>()) }
    // Time in milliseconds of the last main-screen back press, and below it the reader's. A value
    // of 0 means no earlier press, so the next press only shows the toast.
    val lastBackPress = remember { mutableLongStateOf(0L) }
    val lastReaderBackPress = remember { mutableLongStateOf(0L) }
    val configuration = LocalConfiguration.current
    val smallestScreenWidthDp = configuration.smallestScreenWidthDp
    val openMedia = state.selectedMedia
    val themeMode = state.themeMode
    val readerOpen = state.activeReader != null
    // True only on the browse tab, with no media open, when filters or a search are active. It
    // lets onBack undo browse state before normal navigation.
    val clearBrowseOnBack = selectedTab.intValue == 1 && openMedia == null &&
        (hasActiveBrowseFilters(state) || state.isBrowseSearchActive)
    // Set to false while the reader is open, so this component shows the bars whatever the setting
    // says.
    val hideSystemBars = state.hideSystemBars && !readerOpen
    // Night mode is read from the current configuration's UI mode bits.
    val isNightMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    // Theme mode 0 follows the system; the others are fixed light or dark themes.
    val lightSystemBars = when (themeMode.ordinal) {
        0 -> !isNightMode
        // Ordinals 1 and 3 to 8 get light bars with dark icons.
        1, 3, 4, 5, 6, 7, 8 -> true
        // Ordinals 2 and 9 to 15 get dark bars with light icons.
        2, 9, 10, 11, 12, 13, 14, 15 -> false
        else -> throw NoWhenBranchMatchedException()
    }
    val tab = selectedTab.intValue
    val page = settingsPage.value
    // A snapshot of the current location. The settings page is kept only on tab 3 with no media
    // open; otherwise it is MAIN, the same rule navigateTo uses when restoring. Tab 3 on page
    // READER with no media gives (3, READER, null), and tab 1 with a media page gives (1, MAIN,
    // media).
    val navigationEntry = rememberUpdatedState(
        NavigationEntry(tab, if (tab != 3 || openMedia != null) DrawerTab.MAIN else page, openMedia),
    )
    // Lets navigateTo, called from event handlers, compare against the media shown now rather than
    // the value captured when the handler was created.
    val currentMedia = rememberUpdatedState(openMedia)
    // Entering or leaving the reader clears its pending press, so an old press cannot count toward
    // closing a newly opened reader.
    LaunchedEffect(readerOpen) {
        lastReaderBackPress.longValue = 0L
    }
    // Runs once for each distinct pendingAction value, passing the state from the composition that
    // started the effect.
    LaunchedEffect(state.pendingAction) {
        viewModel.handlePendingAction(state)
    }
    SetWindowFlags(hideSystemBars, lightSystemBars)
    // In the reader a second back press within the window leaves it.
    BackHandler(readerOpen) {
        val now = System.currentTimeMillis()
        // Presses at 10000 and 11500 ms are 1500 ms apart and close the reader. Presses at 10000
        // and 12000 ms are 2000 ms apart, so the second one only restarts the window and shows the
        // toast again.
        if (now - lastReaderBackPress.longValue <= 1800L) {
            viewModel.closeReader()
        } else {
            lastReaderBackPress.longValue = now
            Toast.makeText(context, readerExitMessage, Toast.LENGTH_SHORT).show()
        }
    }
    // Enabled only while the reader is closed, so exactly one of the two back handlers is active
    // at any time.
    BackHandler(!readerOpen) {
        onBack(
            clearBrowseOnBack,
            viewModel,
            openMedia,
            context,
            exitMessage,
            drawerMode,
            lastBackPress,
            lastReaderBackPress,
            backStack,
            currentMedia,
            selectedTab,
            settingsPage,
        )
    }
    // Only the scaffold is themed; the back handlers and window flags above sit outside the theme.
    AppTheme(themeMode) {
        MainScaffold(
            state,
            viewModel,
            navigationEntry,
            currentMedia,
            openMedia,
            clearBrowseOnBack,
            context,
            exitMessage,
            readerOpen,
            selectedTab,
            backStack,
            drawerMode,
            lastBackPress,
            lastReaderBackPress,
            settingsPage,
        )
    }
}

/**
 * Applies a navigation entry. It sets the tab and settings page and closes the drawer. With no
 * media it closes the media page. With media different from the one shown, it loads that media
 * with a fresh editor state and starts loading details and chapters. Opening the media already
 * shown leaves its state and loads alone. Both back-press timestamps are cleared at the end.
 */
fun navigateTo(
    currentMedia: State<AnilistMedia?>,
    viewModel: MainViewModel,
    selectedTab: MutableIntState,
    settingsPage: MutableState<DrawerTab>,
    drawerMode: MutableState<DrawerMode>,
    lastBackPress: MutableLongState,
    lastReaderBackPress: MutableLongState,
    entry: NavigationEntry,
) {
    val media = entry.media
    val tab = entry.tab
    // The stored settings route counts only on tab 3 with no media; every other entry lands on
    // MAIN.
    val page = if (tab == 3 && media == null) entry.settingsRoute else DrawerTab.MAIN
    // Read before any change so the comparison uses the media shown when navigation began.
    val shownMedia = currentMedia.value
    selectedTab.intValue = tab
    settingsPage.value = page
    drawerMode.value = DrawerMode.CLOSED
    if (media == null) {
        viewModel.closeMedia()
    } else {
        val mediaId = media.id
        if (shownMedia == null || shownMedia.id != mediaId) {
            // Open the media page with the editor fields filled from its list entry.
            val uiState = viewModel.mutableUiState
            val selectedMedia = withPreferredTitle(media, uiState.value.anilistTitleLanguage)
            // Looks up the list entry by media id in the library. Media not in the library gets
            // null, so the editor falls back to PLANNING, progress "0", empty notes, not private
            // and no custom lists.
            val listEntry = uiState.value.libraryItems.firstOrNull { it.media.id == mediaId }?.entry
            // update applies the change to the state flow's current value, so fields not named in
            // the copy keep whatever they hold at that moment. The copied state goes through
            // withDerivedState before it is stored.
            uiState.update { current ->
                withDerivedState(
                    current.copy(
                        selectedMedia = selectedMedia,
                        selectedListEntry = listEntry,
                        sourceChapters = emptyList(),
                        chapterPage = 0,
                        isMediaLoading = false,
                        isChaptersLoading = false,
                        editStatus = statusOrDefault(listEntry, MediaListStatus.PLANNING),
                        editProgress = (listEntry?.progress ?: 0).toString(),
                        editScore = formatScore(listEntry?.score, current.scoreFormat),
                        editNotes = listEntry?.notes ?: "",
                        editPrivate = listEntry?.isPrivate ?: false,
                        editCustomLists = (listEntry?.customLists ?: emptyList()).toSet(),
                        isSavingEntry = false,
                        isDeletingEntry = false,
                        showEntryEditor = false,
                        sourceMatches = emptyList(),
                        sourceMatchChapterCounts = emptyMap(),
                        isSourceSearching = false,
                        isSourceLoading = false,
                        sourceError = null,
                        sourcePickerSearchTitle = "",
                    ),
                )
            }
            // Details and chapters load in two separate coroutines in the view model's scope, so
            // they run at the same time and are tied to the view model rather than to this
            // composition.
            viewModel.viewModelScope.launch { viewModel.loadMediaDetails(mediaId) }
            viewModel.viewModelScope.launch { viewModel.loadMediaChapters(mediaId) }
        }
    }
    // Navigating counts as acting on a press, so an exit afterwards needs two fresh presses.
    resetBackPresses(lastBackPress, lastReaderBackPress)
}

/**
 * Handles a back press while the reader is closed, stopping at the first rule that acts. First it
 * closes the drawer, then it undoes browse filters. With an empty back stack it then closes media,
 * returns settings to MAIN, goes to tab 0, or runs the double-press exit. With a non-empty stack
 * it pops and navigates instead. Every rule except closing the drawer and the exit step clears the
 * back-press timestamps.
 */
fun onBack(
    clearBrowseOnBack: Boolean,
    viewModel: MainViewModel,
    openMedia: AnilistMedia?,
    context: Context,
    exitMessage: String,
    drawerMode: MutableState<DrawerMode>,
    lastBackPress: MutableLongState,
    lastReaderBackPress: MutableLongState,
    backStack: MutableState<List<NavigationEntry>>,
    currentMedia: State<AnilistMedia?>,
    selectedTab: MutableIntState,
    settingsPage: MutableState<DrawerTab>,
) {
    // An open drawer takes the press on its own and leaves the timestamps unchanged.
    if (drawerMode.value != DrawerMode.CLOSED) {
        drawerMode.value = DrawerMode.CLOSED
        return
    }
    // Browse filters are unwound first: pending edits, then history, then a full reset.
    if (clearBrowseOnBack) {
        val uiState = viewModel.mutableUiState
        val current = uiState.value
        // Rebuilds the filters currently shown in the UI state to compare them with the last
        // applied set.
        val filters = BrowseFilters(
            current.browseSort,
            current.browseFormats,
            current.browseStatuses,
            current.browseGenres,
            current.browseTags,
            current.browseYear,
            current.browseSeason,
            current.browseCountry,
            current.browseIncludeAdult,
        )
        // Filters edited but not yet applied are discarded first, by reapplying the applied set.
        if (filters != viewModel.appliedFilters) {
            viewModel.applyBrowseFilters(viewModel.appliedFilters)
            resetBackPresses(lastBackPress, lastReaderBackPress)
            return
        }
        // Next, the last set in the history is removed and reapplied, one step per press.
        val previousFilters = viewModel.filterHistory.lastOrNull()
        if (previousFilters != null) {
            viewModel.filterHistory = viewModel.filterHistory.dropLast(1)
            viewModel.applyBrowseFilters(previousFilters)
            resetBackPresses(lastBackPress, lastReaderBackPress)
            return
        }
        // With no history left, any remaining filters or an active search are cleared by applying
        // default BrowseFilters. If neither is present, the press falls through to normal
        // navigation below.
        if (filters.hasFilters() || uiState.value.isBrowseSearchActive) {
            viewModel.applyBrowseFilters(BrowseFilters())
            resetBackPresses(lastBackPress, lastReaderBackPress)
            return
        }
    }
    val previousEntry = backStack.value.lastOrNull()
    if (previousEntry == null) {
        // With an empty stack, open media is closed directly instead of being navigated away from.
        if (openMedia != null) {
            viewModel.closeMedia()
            resetBackPresses(lastBackPress, lastReaderBackPress)
            return
        }
        // On the settings tab, a subpage first goes back to MAIN before the tab itself changes.
        if (selectedTab.intValue == 3) {
            if (settingsPage.value != DrawerTab.MAIN) {
                settingsPage.value = DrawerTab.MAIN
                resetBackPresses(lastBackPress, lastReaderBackPress)
                return
            }
        }
        // Any other tab goes to tab 0 through navigateTo, which also closes the drawer and clears
        // the timestamps.
        if (selectedTab.intValue != 0) {
            navigateTo(
                currentMedia,
                viewModel,
                selectedTab,
                settingsPage,
                drawerMode,
                lastBackPress,
                lastReaderBackPress,
                NavigationEntry(0, DrawerTab.MAIN, null),
            )
            return
        }
        // On the first tab a second back press within the window closes the app.
        val now = System.currentTimeMillis()
        // Presses at 5000 and 6200 ms, 1200 ms apart, finish the Activity. If the context is not
        // an Activity, the safe cast gives null and nothing happens.
        if (now - lastBackPress.longValue <= 1800L) {
            (context as? Activity)?.finish()
            return
        }
        lastBackPress.longValue = now
        Toast.makeText(context, exitMessage, Toast.LENGTH_SHORT).show()
        return
    }
    // The entry is popped before navigating, so repeated presses walk back through the stack one
    // entry at a time.
    backStack.value = backStack.value.dropLast(1)
    navigateTo(
        currentMedia,
        viewModel,
        selectedTab,
        settingsPage,
        drawerMode,
        lastBackPress,
        lastReaderBackPress,
        previousEntry,
    )
}

/**
 * Zeroing both timestamps makes the next press in either place count as a first press, because the
 * current time minus 0 is far more than 1800 ms.
 */
fun resetBackPresses(lastBackPress: MutableLongState, lastReaderBackPress: MutableLongState) {
    lastBackPress.longValue = 0L
    lastReaderBackPress.longValue = 0L
}

/**
 * A navigation row of four items with an accent pill that slides to the selected item. A divider
 * and quick-actions button are added only when showQuickActions is true and onQuickActions is
 * non-null.
 */
@Composable
fun Dock(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    showQuickActions: Boolean,
    quickActionsOpen: Boolean,
    onQuickActions: (() -> Unit)?,
    modifier: Modifier,
) {
    val colors = LocalAppThemeState.current.colors
    val items = listOf(
        Triple(appString(R.string.nav_library), LibraryIcon, 0),
        Triple(appString(R.string.nav_browse), BrowseIcon, 1),
        Triple(appString(R.string.nav_downloads), DownloadsIcon, 2),
        Triple(appString(R.string.nav_settings), SettingsIcon, 3),
    )
    // The pill index is clamped to 0..3, so -1 puts the pill on item 0. The icon colors compare
    // the unclamped selectedIndex.
    val index = selectedIndex.coerceIn(0, items.lastIndex)
    val itemSize = 44.dp
    val itemSpacing = 8.dp
    val indicatorHeight = 40.dp
    val density = LocalDensity.current
    val indicatorX = remember { Animatable(0f) }
    val indicatorStretch = remember { Animatable(0f) }
    // One step is an item plus its spacing, 44 + 8 = 52 dp, so item 2 starts at 104 dp, converted
    // to pixels at the current density.
    val itemStepPx = with(density) { (itemSize + itemSpacing).toPx() }
    val quickIconSize = 26.dp
    val stretchPx = with(density) { quickIconSize.toPx() }
    val indicatorOffset = with(density) { indicatorX.value.toDp() }
    val indicatorHeightPx = with(density) { indicatorHeight.toPx() }
    // The pill's width is its 40 dp height plus the stretch. At rest it is a 40 dp circle, and
    // while moving it widens by up to the 26 dp icon size, to 66 dp.
    val indicatorWidth = with(density) { (indicatorStretch.value + indicatorHeightPx).toDp() }
    // The indicator slides to the selected item and stretches briefly while moving.
    LaunchedEffect(index, itemStepPx) {
        launch { indicatorX.animateTo(index * itemStepPx) }
        indicatorStretch.animateTo(stretchPx)
        indicatorStretch.animateTo(0f)
    }
    Box(
        modifier.padding(horizontal = 10.dp, vertical = 6.dp).fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The pill's 44 dp slot is moved by indicatorX, so the pill is centered on an item. It is
        // drawn before the Row, so it sits behind the icons.
        Box(Modifier.offset(x = indicatorOffset).size(itemSize), contentAlignment = Alignment.Center) {
            Box(
                Modifier
                    .width(indicatorWidth)
                    .height(indicatorHeight)
                    .clip(CircleShape)
                    .background(colors.accent.copy(alpha = 0.88f)),
            )
        }
        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items.forEach { (label, icon, itemIndex) ->
                val iconColor by animateColorAsState(
                    targetValue = if (selectedIndex == itemIndex) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        colors.onSurface.copy(alpha = 0.72f)
                    },
                    animationSpec = tween(160),
                    label = "Dock icon color",
                )
                Box(
                    Modifier
                        .size(itemSize)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onSelect(itemIndex) },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(icon, contentDescription = label, modifier = Modifier.size(24.dp), tint = iconColor)
                }
            }
            // The quick-actions slot appears only when both the flag and the callback are present.
            // Otherwise the row holds just the four items.
            if (showQuickActions && onQuickActions != null) {
                Box(
                    Modifier
                        .width(1.dp)
                        .height(28.dp)
                        .clip(RoundedCornerShape(percent = 50))
                        .background(colors.onSurface.copy(alpha = 0.22f)),
                )
                // The icon is stronger, at 0.96 alpha, while the menu is open, and dimmer, at
                // 0.72, when closed, matching the other icons.
                val quickIconColor by animateColorAsState(
                    targetValue = colors.onSurface.copy(alpha = if (quickActionsOpen) 0.96f else 0.72f),
                    animationSpec = tween(160),
                    label = "Quick actions dock icon color",
                )
                Box(
                    Modifier
                        .size(itemSize)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onQuickActions,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The accessibility label changes between close and options to match the
                    // icon's state.
                    val label = appString(if (quickActionsOpen) R.string.common_close else R.string.common_options)
                    QuickActionsButton(quickActionsOpen, label, Modifier.size(quickIconSize), quickIconColor)
                }
            }
        }
    }
}

/**
 * Draws a frosted surface. With a HazeState it is transparent and blurs what lies behind it, using
 * two tints and a fallback tint. Without one it is filled with the tint color. The alpha inputs
 * are scaled and clamped: tintAlpha 0.34 gives a fill alpha of 0.748 and a haze base tint of 0.34.
 */
@Composable
@JvmName("GlassSurface")
fun GlassSurface(
    modifier: Modifier = Modifier,
    shape: Shape,
    contentColor: Color,
    tintAlpha: Float,
    shadeAlpha: Float,
    hazeState: HazeState?,
    borderAlpha: Float,
    blurRadius: Dp = dockHeight,
    shadowElevation: Dp,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppThemeState.current.colors
    val background = colors.background
    val surface = colors.surface
    // A background luminance of 0.5 or more counts as light, which picks a white shade instead of
    // black.
    val isLight = background.luminance() >= 0.5f
    // The fill alpha is 2.2 times tintAlpha, kept within 0.48..0.86, so even tintAlpha 0 stays at
    // 0.48.
    val tintColor = surface.copy(alpha = (2.2f * tintAlpha).coerceIn(0.48f, 0.86f))
    val baseTint = surface.copy(alpha = tintAlpha.coerceIn(0f, 0.56f))
    // With shadeAlpha 0.3, a light theme gets white at 0.168 and a dark theme black at 0.24. The
    // caps are 0.28 and 0.36.
    val shade = if (isLight) {
        Color.White.copy(alpha = (shadeAlpha * 0.56f).coerceIn(0f, 0.28f))
    } else {
        Color.Black.copy(alpha = (0.8f * shadeAlpha).coerceIn(0f, 0.36f))
    }
    // Alpha is 0.18 with a haze source, otherwise fully transparent. It goes to
    // GlassSurfaceContent together with the highlight.
    val hazeTint = surface.copy(alpha = if (hazeState != null) 0.18f.coerceIn(0f, 1f) else 0f)
    val highlight = Color.White.copy(alpha = if (isLight) 0.08f else 0.05f)
    val border = BorderStroke(1.dp, colors.outline.copy(alpha = borderAlpha.coerceIn(0f, 1f)))
    // The blur radius defaults to dockHeight, 88 dp, and noise is turned off.
    val hazeStyle = HazeStyle(
        backgroundColor = colors.surface,
        tints = listOf(HazeTint(baseTint), HazeTint(shade)),
        blurRadius = blurRadius,
        noiseFactor = 0f,
        fallbackTint = HazeTint(tintColor),
    )
    // With a haze source the surface itself stays transparent and the blur shows through.
    val surfaceModifier = if (hazeState != null) {
        modifier.clip(shape).hazeEffect(hazeState, hazeStyle) { blurEnabled = true }
    } else {
        modifier.clip(shape)
    }
    // The border is drawn only when borderAlpha is above 0; HeaderBar passes 0 and gets none.
    Surface(
        modifier = surfaceModifier,
        shape = shape,
        color = if (hazeState != null) Color.Transparent else tintColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = shadowElevation,
        border = if (borderAlpha > 0f) border else null,
    ) {
        GlassSurfaceContent(shape, hazeTint, highlight, content)
    }
}

/**
 * Works out the main screen's layout values: side insets, the overlay drawer's travel and drag
 * state, scrim and blur from how far the drawer is open, and top and bottom padding. It provides
 * the padding through LocalScreenPadding and passes everything to MainLayoutContent.
 */
@Composable
fun MainLayout(
    state: MainUiState,
    viewModel: MainViewModel,
    selectedTab: Int,
    onSelectTab: (Int) -> Unit,
    quickActionsOpen: Boolean,
    onQuickActions: () -> Unit,
    onOpenMedia: (AnilistMedia) -> Unit,
    media: AnilistMedia?,
    settingsPage: DrawerTab,
    onSelectSettingsPage: (DrawerTab) -> Unit,
    onSwipeUp: (Float) -> Unit,
    onSwipeDown: (Float) -> Unit,
    onDrawerModeChange: (DrawerMode) -> Unit,
    drawerMode: DrawerMode,
    includeStatusBar: Boolean,
    dockVisible: Boolean,
    onOpenDrawer: () -> Unit,
    onCloseDrawer: () -> Unit,
) {
    val ignoreInsets = state.ignoreSystemInsets
    val startPadding = startInset(ignoreInsets)
    val endPadding = endInset(ignoreInsets)
    val density = LocalDensity.current
    // Drawer travel is the sheet width plus the end inset. With a 24 dp inset at density 2 that is
    // 364 dp, or 728 px.
    val drawerWidthPx = with(density) { (sheetWidth + endPadding).toPx() }
    val railWidth = 72.dp
    val railWidthPx = with(density) { railWidth.toPx() }
    val halfRailPx = with(density) { 36.dp.toPx() }
    val scope = rememberCoroutineScope()
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val dragging = remember { mutableStateOf(false) }
    val animatedDrag = animateFloatAsState(
        targetValue = dragOffset.floatValue,
        animationSpec = tween(if (dragging.value) 0 else 240),
        label = "Overlay drawer drag offset",
    )
    // While dragging, the raw offset is used so the drawer follows the finger; otherwise the
    // animated offset eases it.
    val drawerOffset = if (dragging.value) dragOffset.floatValue else animatedDrag.value
    // How far the overlay drawer is open, from 0 (hidden) to 1 (fully shown).
    val overlayProgress = if (drawerMode == DrawerMode.OVERLAY && drawerWidthPx > 0f) {
        (1f - drawerOffset / drawerWidthPx).coerceIn(0f, 1f)
    } else {
        0f
    }
    // At an offset of 364 of 728 px, progress is 0.5, so the scrim alpha is 0.1 and the content
    // blur 3. Both are 0 unless the mode is OVERLAY.
    val scrimAlpha = 0.2f * overlayProgress
    val contentBlur = overlayProgress * 6f
    val hasMedia = media != null
    val smallestScreenWidthDp = LocalConfiguration.current.smallestScreenWidthDp
    // Compact means a smallest width of 1 to 599 dp. A value of 0, which Configuration uses when
    // the width is undefined, counts as not compact.
    val compact = smallestScreenWidthDp in 1 until 600
    val accentColor = LocalAccentColor.current.color
    val scrimColor = MaterialTheme.colorScheme.onSurface
    val statusBarTop = if (includeStatusBar) {
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    } else {
        0.dp
    }
    // Top padding is the status bar plus the header height, 48 dp when compact and 72 dp
    // otherwise, the same as HeaderBar's barHeight.
    val topPadding = statusBarTop + if (compact) 48.dp else railWidth
    // Bottom padding is the navigation bar plus 8 + 56 + 8 dp, so a 24 dp bar gives 96 dp.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
        paddingMedium + toolbarHeight + paddingSmall
    val screenPadding = ScreenPadding(topPadding, bottomPadding)
    val hazeState = remember { HazeState() }
    // A drawer mode change drops any drag in progress and zeroes the offset, so the new mode
    // starts at rest.
    LaunchedEffect(drawerMode) {
        dragging.value = false
        dragOffset.floatValue = 0f
    }
    CompositionLocalProvider(LocalScreenPadding provides screenPadding) {
        MainLayoutContent(
            accentColor,
            media,
            selectedTab,
            settingsPage,
            hazeState,
            quickActionsOpen,
            ignoreInsets,
            includeStatusBar,
            hasMedia,
            onQuickActions,
            state,
            dockVisible,
            scrimColor,
            onSelectTab,
            drawerMode,
            drawerWidthPx,
            scope,
            onOpenDrawer,
            onCloseDrawer,
            dragging,
            dragOffset,
            startPadding,
            endPadding,
            contentBlur,
            scrimAlpha,
            viewModel,
            onDrawerModeChange,
            halfRailPx,
            railWidthPx,
            drawerOffset,
            screenPadding,
            onOpenMedia,
            onSelectSettingsPage,
            onSwipeUp,
            onSwipeDown,
        )
    }
}

/**
 * Ends a drag. Setting dragging to false switches the offset to its 240 ms tween toward target.
 * After the same 240 ms it calls onSettled and then sets the offset back to 0.
 */
fun settleDrawer(
    target: Float,
    scope: CoroutineScope,
    dragging: MutableState<Boolean>,
    dragOffset: MutableFloatState,
    onSettled: () -> Unit,
) {
    dragging.value = false
    dragOffset.floatValue = target
    scope.launch {
        delay(240)
        onSettled()
        dragOffset.floatValue = 0f
    }
}

/**
 * A top bar on a glass surface blurred through hazeState. Its sizes switch at the compact
 * breakpoint: compact gives a 48 dp bar, 36 dp buttons and an 18 dp title; otherwise 72, 56 and 24
 * dp.
 */
@Composable
fun HeaderBar(
    title: String,
    hazeState: HazeState,
    showBack: Boolean,
    ignoreInsets: Boolean,
    includeStatusBar: Boolean,
    showActions: Boolean,
    onBack: () -> Unit,
) {
    val smallestScreenWidthDp = LocalConfiguration.current.smallestScreenWidthDp
    val compact = smallestScreenWidthDp in 1 until 600
    val startPadding = startInset(ignoreInsets)
    val endPadding = endInset(ignoreInsets)
    val statusBarTop = if (includeStatusBar) {
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    } else {
        0.dp
    }
    val barHeight = if (compact) 48.dp else 72.dp
    val horizontalPadding = if (compact) 10.dp else 18.dp
    val titleSize = if (!compact) 24.dp else 18.dp
    val buttonSize = if (compact) 36.dp else 56.dp
    val iconPadding = if (compact) 7.dp else 12.dp
    val contentColor = LocalAppThemeState.current.colors.onSurface
    GlassSurface(
        shape = noCornerShape,
        contentColor = contentColor,
        tintAlpha = 0.34f,
        shadeAlpha = 0.3f,
        hazeState = hazeState,
        borderAlpha = 0f,
        shadowElevation = 0.dp,
    ) {
        HeaderBarContent(
            barHeight,
            statusBarTop,
            horizontalPadding,
            startPadding,
            endPadding,
            iconPadding,
            showBack,
            onBack,
            compact,
            buttonSize,
            showActions,
            title,
            titleSize,
        )
    }
}

/**
 * Returns 0 when insets are ignored. Otherwise it is the larger of the display cutout and the
 * navigation bar on the end side for the current layout direction; in right-to-left layouts that
 * side is the left.
 */
@Composable
@JvmName("topInset")
fun endInset(ignoreInsets: Boolean): Dp =
    if (ignoreInsets) {
        0.dp
    } else {
        val layoutDirection = LocalLayoutDirection.current
        maxOf(
            WindowInsets.displayCutout.asPaddingValues().calculateEndPadding(layoutDirection),
            WindowInsets.navigationBars.asPaddingValues().calculateEndPadding(layoutDirection),
        )
    }

/**
 * The start-side version of endInset. In landscape with a 30 dp cutout on the start side and no
 * navigation bar there, it returns 30 dp.
 */
@Composable
@JvmName("bottomInset")
fun startInset(ignoreInsets: Boolean): Dp =
    if (ignoreInsets) {
        0.dp
    } else {
        val layoutDirection = LocalLayoutDirection.current
        maxOf(
            WindowInsets.displayCutout.asPaddingValues().calculateStartPadding(layoutDirection),
            WindowInsets.navigationBars.asPaddingValues().calculateStartPadding(layoutDirection),
        )
    }

/**
 * The main screen under the theme (the content of AppTheme in BackExitHandler): the body is
 * MainScreenContent, which lays out MainLayout, the status-bar scrim, the reader, onboarding and
 * the prompt dialog.
 */
@Composable
fun MainScaffold(
    state: MainUiState,
    viewModel: MainViewModel,
    navigationEntry: State<NavigationEntry>,
    currentMedia: State<AnilistMedia?>,
    openMedia: AnilistMedia?,
    clearBrowseOnBack: Boolean,
    context: Context,
    exitMessage: String,
    readerOpen: Boolean,
    selectedTab: MutableIntState,
    backStack: MutableState<List<NavigationEntry>>,
    drawerMode: MutableState<DrawerMode>,
    lastBackPress: MutableLongState,
    lastReaderBackPress: MutableLongState,
    settingsPage: MutableState<DrawerTab>,
) = MainScreenContent(
    state, viewModel, navigationEntry, currentMedia, openMedia, clearBrowseOnBack, context, exitMessage, readerOpen,
    selectedTab, backStack, drawerMode, lastBackPress, lastReaderBackPress, settingsPage,
).invoke(Composer.wrap(currentComposer), 0)

/**
 * The status bar's height when it is included, else 0, as MainLayout and HeaderBar compute it.
 */
@Composable
@JvmName("statusBarHeight")
fun statusBarHeight(includeStatusBar: Boolean): Dp =
    if (includeStatusBar) WindowInsets.statusBars.asPaddingValues().calculateTopPadding() else 0.dp

/** MainLayout's and DrawerContent's insets: ChromeInsets is their decompiled form. */
fun ScreenPadding(top: Dp, bottom: Dp): ChromeInsets = ChromeInsets(top.value, bottom.value)

/**
 * Passes the panel width as a plain dp float, the chrome insets and the drawer data to
 * DetailButtonsContent, then invokes the result in the current composition.
 */
@Composable
fun DrawerPanelContent(
    panelWidth: Dp,
    screenPadding: ChromeInsets,
    media: AnilistMedia?,
    state: MainUiState,
    viewModel: MainViewModel,
    onSelectTab: (Int) -> Unit,
) = DetailButtonsContent(panelWidth.value, screenPadding, media, state, viewModel, onSelectTab)
    .invoke(Composer.wrap(currentComposer), 0)

/**
 * Casts the content to ComposableLambda, hands it with the text to SwitchableLambda, and invokes
 * that in the current composition.
 */
@Composable
fun CaptionContent(text: String, content: @Composable BoxScope.() -> Any?) =
    SwitchableLambda(text, content as ComposableLambda).invoke(Composer.wrap(currentComposer), 0)

/**
 * Colors are passed as their packed ULong value turned into Long, and the content is cast to
 * ComposableLambda, before ColoredHeaderContent is invoked.
 */
@Composable
fun GlassSurfaceContent(shape: Shape, hazeTint: Color, highlight: Color, content: @Composable () -> Unit) =
    ColoredHeaderContent(shape, hazeTint.value.toLong(), highlight.value.toLong(), content as ComposableLambda)
        .invoke(Composer.wrap(currentComposer), 0)

/**
 * Turns every Dp into its float value before building LabelledIconRow, so the receiver works in
 * plain dp numbers.
 */
@Composable
fun HeaderBarContent(
    barHeight: Dp,
    statusBarTop: Dp,
    horizontalPadding: Dp,
    startPadding: Dp,
    endPadding: Dp,
    iconPadding: Dp,
    showBack: Boolean,
    onBack: () -> Unit,
    compact: Boolean,
    buttonSize: Dp,
    showActions: Boolean,
    title: String,
    titleSize: Dp,
) = LabelledIconRow(
    barHeight.value, statusBarTop.value, horizontalPadding.value, startPadding.value, endPadding.value, iconPadding.value,
    showBack, onBack, compact, buttonSize.value, showActions, title, titleSize.value,
).invoke(Composer.wrap(currentComposer), 0)

/**
 * Flattens MainLayout's values into AppContent's arguments. Colors become packed Longs and Dp
 * values become floats. State holders, the coroutine scope and callbacks are passed unchanged, so
 * AppContent shares the drag state that MainLayout reads.
 */
@Composable
fun MainLayoutContent(
    accentColor: Color,
    media: AnilistMedia?,
    selectedTab: Int,
    settingsPage: DrawerTab,
    hazeState: HazeState,
    quickActionsOpen: Boolean,
    ignoreInsets: Boolean,
    includeStatusBar: Boolean,
    hasMedia: Boolean,
    onQuickActions: () -> Unit,
    state: MainUiState,
    dockVisible: Boolean,
    scrimColor: Color,
    onSelectTab: (Int) -> Unit,
    drawerMode: DrawerMode,
    drawerWidthPx: Float,
    scope: CoroutineScope,
    onOpenDrawer: () -> Unit,
    onCloseDrawer: () -> Unit,
    dragging: MutableState<Boolean>,
    dragOffset: MutableFloatState,
    startPadding: Dp,
    endPadding: Dp,
    contentBlur: Float,
    scrimAlpha: Float,
    viewModel: MainViewModel,
    onDrawerModeChange: (DrawerMode) -> Unit,
    halfRailPx: Float,
    railWidthPx: Float,
    drawerOffset: Float,
    screenPadding: ChromeInsets,
    onOpenMedia: (AnilistMedia) -> Unit,
    onSelectSettingsPage: (DrawerTab) -> Unit,
    onSwipeUp: (Float) -> Unit,
    onSwipeDown: (Float) -> Unit,
) = AppContent(
    accentColor.value.toLong(), media, selectedTab, settingsPage, hazeState, quickActionsOpen, ignoreInsets, includeStatusBar,
    hasMedia, onQuickActions, state, dockVisible, scrimColor.value.toLong(), onSelectTab, drawerMode, drawerWidthPx, scope,
    onOpenDrawer, onCloseDrawer, dragging, dragOffset, startPadding.value, endPadding.value, contentBlur, scrimAlpha, viewModel,
    onDrawerModeChange, halfRailPx, railWidthPx, drawerOffset, screenPadding, onOpenMedia, onSelectSettingsPage, onSwipeUp,
    onSwipeDown,
).invoke(Composer.wrap(currentComposer), 0)

/** The quick-actions glyph (DbAction's drawing kind): three lines that fold into a cross as progress goes to 1. */
fun DrawScope.drawQuickActionsIcon(color: Color, progress: State<Float>) {
    // Builds a DbAction from 4, the packed color and the progress State, and invokes it with this
    // DrawScope.
    DbAction(4, color.value.toLong(), progress).invoke(this)
}

/** The quick drawer handle's gestures: PointerInputHandler tracks the drag and reports the fling. */
suspend fun PointerInputScope.detectQuickDrawerGestures(
    onTap: () -> Unit,
    onOpen: () -> Unit,
    expanded: Boolean,
    onDragEnd: (Float) -> Unit,
    onSwipeUp: (Float) -> Unit,
    dragging: MutableState<Boolean>,
    dragOffset: MutableFloatState,
    onSwipeDown: (Float) -> Unit,
) = with(PointerInputHandler(onTap, onOpen, expanded, onDragEnd, onSwipeUp, dragging, dragOffset, onSwipeDown)) { invoke() }
