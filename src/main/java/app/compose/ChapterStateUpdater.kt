/*
 * Acts as a one-argument callback whose behaviour depends on which constructor built it. Built
 * from lists, a MainUiState and media, it takes a LazyListScope and adds up to three lazy
 * sections, and each section appears only when its list is non-empty. Built from Compose state
 * holders, it takes a RecentReadingProgress and updates the navigation state. It then swaps
 * MainViewModel.uiState to select that media, with the detail, source and reader fields cleared.
 * Finally it starts the detail and library loads, and either opens the recorded chapter or posts a
 * message.
 */
package app.compose

import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.anilist.ReaderPage
import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.library.DetailsLoader
import app.library.LibraryActionLambda
import androidx.compose.runtime.MutableState
import app.library.MainViewModel
import app.model.MainUiState
import app.model.RecentReadingProgress
import app.shell.LibraryTab
import app.shell.RenvonoRoute
import app.shell.resetBackPresses
import common.statusOrDefault
import app.sources.ComposableLambda
import app.flow3.SwitchMapper
import app.media.ActionHandler
import app.ui.content.IndexedItemAction
import app.ui.content.ListItemLambda
import app.work4.ChapterUtils
import app.download.model.ScoreFormat.formatScore
import com.renvono.app.R
import kotlinx.coroutines.launch

/**
 * The six Any? slots are shared by both modes, and their names do not describe what either mode
 * stores in them. Each branch casts the slots to its own types, so a constructor given the wrong
 * type only fails with ClassCastException when invoke runs.
 */
class ChapterStateUpdater private constructor(
    private val mode: Int,
    private val viewModel: MainViewModel,
    private val downloadedState: Any?,
    private val downloadQueue: Any?,
    private val unreadState: Any?,
    private val readerState: Any?,
    private val statusState: Any?,
    private val pendingSet: Any?,
) : (Any?) -> Unit {

    /**
     * Selects mode 0, where the lists, UI state, media and pending set fill the slots in order.
     * After this, invoke must be given a LazyListScope.
     */
    constructor(
        list: ArrayList<*>,
        items: List<*>,
        readItems: List<*>,
        uiState: MainUiState,
        media: AnilistMedia,
        viewModel: MainViewModel,
        pending: Set<*>,
    ) : this(
        0,
        viewModel,
        list,
        items,
        readItems,
        uiState,
        media,
        pending,
    )

    /**
     * Selects mode 1, where invoke must be given a RecentReadingProgress. The slots are then read
     * as the route state, the tab int state, the route list state, the drawer state and two long
     * states.
     */
    constructor(
        downloadedState: Any?,
        viewModel: MainViewModel,
        downloadQueue: Any?,
        unreadState: Any?,
        readerState: Any?,
        statusState: Any?,
        pendingSet: Any?,
    ) : this(
        1,
        viewModel,
        downloadedState,
        downloadQueue,
        unreadState,
        readerState,
        statusState,
        pendingSet,
    )

    override fun invoke(argument: Any?) {
        when (mode) {
            // Builds the list sections.
            0 -> {
                val list = downloadedState as ArrayList<*>
                val iterable = downloadQueue as List<*>
                val readList = unreadState as List<*>
                val state = readerState as MainUiState
                val media = statusState as AnilistMedia
                val set = pendingSet as Set<*>
                val builder = argument as LazyListScope
                // ChapterRowContent builds the first section's rows over the list cast to
                // SourceSearchResult. ActionHandler supplies the keys over the same list, and
                // ListIndexAccessor supplies the content types.
                if (list.isNotEmpty()) {
                    builder.item(content = chipStyle)
                    val keySelector = SwitchMapper(10)
                    val size = list.size
                    val keyFactory = ActionHandler(17, keySelector, list)
                    val contentType = ListIndexAccessor(list, 0)
                    val rowContent = ChapterRowContent(list as ArrayList<SourceSearchResult>, state, media, viewModel)
                    builder.items(size, keyFactory as (Int) -> Any, contentType) { with(rowContent) { invoke(it) } }
                }
                // Keeps, in order, only the descriptors whose ChapterUtils.sourceKey is not in the
                // pending set. For example, three items where the second one's key is pending give
                // a two-row section, and all three pending give no section at all.
                val unpending = ArrayList<Any?>()
                for (item in iterable) {
                    if (!set.contains(ChapterUtils.sourceKey(item as SourceDescriptor))) {
                        unpending.add(item)
                    }
                }
                if (unpending.isNotEmpty()) {
                    builder.item(content = badgeStyle)
                    val keySelector = SwitchMapper(11)
                    val size = unpending.size
                    val keyFactory = ActionHandler(18, keySelector, unpending)
                    val contentType = ListIndexAccessor(unpending, 1)
                    val itemContent = ListItemLambda(unpending, state, viewModel, 1)
                    builder.items(size, keyFactory as (Int) -> Any, contentType, composableAs<@Composable LazyItemScope.(Int) -> Unit>(ComposableLambda(802480018, itemContent, true)))
                }
                // The last section uses readList as it is, with no filtering, and takes its
                // content types from IndexedItemAction and its rows from ChapterTitleItem.
                if (readList.isNotEmpty()) {
                    builder.item(content = progressStyle)
                    val keySelector = SwitchMapper(12)
                    val size = readList.size
                    val keyFactory = ActionHandler(16, keySelector, readList)
                    val titleType = IndexedItemAction(5, readList)
                    val titleContent = ChapterTitleItem(readList)
                    builder.items(size, keyFactory as (Int) -> Any, titleType, composableAs<@Composable LazyItemScope.(Int) -> Unit>(ComposableLambda(802480018, titleContent, true)))
                }
            }

            // Opens a recently read entry.
            else -> {
                val recent = argument as RecentReadingProgress
                val currentTab = (downloadQueue as MutableIntState).intValue
                val media = recent.media
                val mainTab = LibraryTab.MAIN
                val route = (downloadedState as MutableState<*>).value as RenvonoRoute
                // The route is added to the list in unreadState in every case but one. It is
                // skipped only when the current tab equals route.tab, route.settingsRoute is
                // LibraryTab.MAIN, and the route already holds the media being opened.
                if (currentTab == route.tab && mainTab == route.settingsRoute) {
                    val mediaId = media?.id
                    val routeMedia = route.media
                    if (mediaId != routeMedia?.id) {
                        val unread = unreadState as MutableState<List<Any?>>
                        unread.value = (unread.value as List<Any?>) + route
                    }
                } else {
                    val unread = unreadState as MutableState<List<Any?>>
                    unread.value = (unread.value as List<Any?>) + route
                }
                (readerState as MutableState<app.shell.DrawerMode>).value = app.shell.DrawerMode.CLOSED
                resetBackPresses(statusState as MutableLongState, pendingSet as MutableLongState)
                val stateFlow = viewModel.uiState
                // Looks up the library entry by media id once, outside the retry loop. With no
                // match, entry is null and the edit fields below take their defaults.
                val libraryItem = stateFlow.value.libraryItems.firstOrNull { it.media.id == media.id }
                val entry: AnilistListEntry? = libraryItem?.entry
                val chapter: SourceChapter? = recent.chapter
                val targetMedia = recent.media
                // Retries until the state update is applied atomically.
                while (true) {
                    val current = stateFlow.value
                    val matches = emptyList<SourceSearchResult>()
                    val matchScores = emptyMap<String, Int>()
                    val groups = emptyList<Any?>()
                    val sections = emptyList<Any?>()
                    // The edit fields are seeded from entry. With no entry, status gets
                    // ListStatus.CURRENT as the default passed to statusOrDefault, progress
                    // becomes "0", notes an empty string, private false, and custom lists an empty
                    // set.
                    val status = statusOrDefault(entry, ListStatus.CURRENT)
                    val progressText = (entry?.progress ?: 0).toString()
                    // The score text and the fallback chapter number both read from current, so
                    // they are rebuilt on each pass against the latest state.
                    val scoreText = formatScore(entry?.score, current.scoreFormat)
                    val notes = entry?.notes ?: ""
                    val isPrivate = entry?.isPrivate ?: false
                    val customLists = entry?.customLists ?: emptyList()
                    val customListSet = customLists.toSet()
                    // Without a chapter, the existing number is kept unchanged.
                    val chapterNumber = chapter?.chapterNumber?.let { it.toLong() } ?: current.openedChapterNumber
                    val chapters = emptyList<SourceChapter>()
                    val progress = recent.progress
                    // The progress map holds only the recent entry, keyed by its chapter URL, so
                    // progress for other chapters from an earlier selection is dropped.
                    val progressByUrl = mapOf(progress.chapterUrl to progress)
                    val pages = emptyList<ReaderPage>()
                    // Along with selecting the media, the copy clears matches, groups, chapters,
                    // pages, errors and the pending and active sources. It also resets the section
                    // index, browse page and page count to zero and turns off every loading flag
                    // it sets.
                    if (stateFlow.compareAndSet(
                            current,
                            current.copy(
                                selectedMedia = targetMedia,
                                selectedListEntry = entry,
                                mediaSections = sections,
                                mediaSectionIndex = 0,
                                isMediaLoading = false,
                                isDetailLoading = false,
                                editStatus = status,
                                editProgress = progressText,
                                editScore = scoreText,
                                editNotes = notes,
                                editPrivate = isPrivate,
                                editCustomLists = customListSet,
                                sourceMatches = matches,
                                sourceMatchChapterCounts = matchScores,
                                isSourceSearching = false,
                                isChaptersLoading = false,
                                pendingSource = null,
                                chapterGroups = groups,
                                sourceError = null,
                                sourceChapters = chapters,
                                lastChapterProgress = progress,
                                chapterProgress = progressByUrl,
                                activeChapter = null,
                                activePages = pages,
                                readerLoadError = null,
                                activeSource = null,
                                readerChapter = null,
                                browseResultsPage = 0,
                                pageCount = 0,
                                openedChapterNumber = chapterNumber,
                                message = null,
                            ),
                        )
                    ) break
                }
                // Both loads are started only after the swap succeeds, so the new selection is
                // already in uiState when they start.
                val detailsId = targetMedia.id
                viewModel.viewModelScope.launch(block = DetailsLoader(detailsId, viewModel, null))
                val actionId = targetMedia.id
                viewModel.viewModelScope.launch(block = LibraryActionLambda(viewModel, actionId, null, 1))
                // A missing chapter leaves the selection as it is and posts a localized message
                // built from the media's preferred title, again through a compare-and-set retry.
                if (chapter == null) {
                    while (true) {
                        val current = stateFlow.value
                        if (stateFlow.compareAndSet(
                                current,
                                current.copy(
                                    message = viewModel.getLocalizedString(R.string.msg_chapter_cache_missing, targetMedia.title.userPreferred),
                                ),
                            )
                        ) break
                    }
                } else {
                    viewModel.openChapter(chapter)
                }
            }
        }
    }
}
