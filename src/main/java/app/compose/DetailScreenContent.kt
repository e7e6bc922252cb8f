/*
 * Draws one of five sections, chosen by kind: 0 is the source screen, 1 is chapters, 2 is library
 * view settings, 3 is browse view settings, and any other value is reading settings. The Function3
 * invoke casts sectionBody and calls it with this instance. That call runs the Any.invoke
 * extension, so the constructor's state and handler feed every branch. The chapters section keeps
 * a local expanded flag that opens the chapter actions dialog, and pickChapter decides which
 * chapter its item shows. Each settings branch reads its current values from state and sends
 * changes back through handler setters.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.library.MainViewModel
import app.library.ReaderViewModel
import androidx.compose.runtime.internal.ComposableLambda
import app.library.StringResources
import app.model.MainUiState
import app.anilist.SourceChapter
import app.anilist.ReadingProgress
import app.compose.MediaDetailUi.IconLabel
import app.ui.content2.IconResolver
import app.ui.manga.ViewModelAction
import app.library.ViewModelCallback
import kotlin.math.abs
import app.ui.content.SettingsSectionLambda
import app.ui.content.FilterItems
import app.ui.manga.LambdaSlot
import app.ui.manga.DisplayModeSelector
import app.onboarding.SettingsScreens
import com.renvono.app.R

/**
 * kind is read on every composition. Values outside 0 to 3 all land in the reading-settings
 * branch.
 */
class DetailScreenContent(
    private val state: MainUiState,
    private val handler: ReaderViewModel,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /** The section as an item's content (PageLayoutLambda kind 1 adds it as a composable lambda): scope, composer, changed. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        (sectionBody as ComposableLambda).invoke(this, scope, composer as androidx.compose.runtime.Composer, 0)
    }

    /**
     * Declared as an extension on Any so the scope passed through sectionBody becomes the
     * receiver. The body never reads that receiver.
     */
    @Composable
    operator fun Any.invoke() {
        when (kind) {
            // Only kinds 0 and 1 are wrapped in a padded Box. The settings branches emit their
            // Text and selectors straight into the caller's layout.
            0 -> Box(modifier = Modifier.padding(horizontal = SectionHorizontalPadding)) {
                sourceScreen(state, handler)
            }
            1 -> Box(modifier = Modifier.padding(horizontal = SectionHorizontalPadding)) {
                // Controls whether the chapter actions dialog is shown.
                val expanded = remember { mutableStateOf(false) }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SectionTitle(StringResources.get(R.string.common_chapters), null)
                    val progress = state.latestProgress
                    val chapters = state.sourceChapters
                    // Without a selected manga, the empty placeholder is shown even when
                    // sourceChapters holds entries.
                    if (state.selectedSourceManga == null) {
                        IconLabel(
                            IconResolver.chaptersIcon(),
                            StringResources.get(R.string.detail_chapters_empty_title),
                            StringResources.get(R.string.detail_chapters_empty_select_source),
                            null
                        )
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            // The result is null when chapters is empty, which is why emptiness is
                            // also passed separately as hasChapters.
                            val selectedChapter = pickChapter(chapters, progress)
                            val hasChapters = chapters.isNotEmpty()
                            // progress != null tells the item whether saved progress exists. The
                            // last lambda only sets expanded, which makes the dialog below appear
                            // on the next composition.
                            chapterItem(
                                selectedChapter,
                                progress != null,
                                hasChapters,
                                state.chapterListStartsAtFirst,
                                handler::openChapter,
                                ViewModelAction(26, handler)::invoke,
                                ViewModelAction(27, handler)::invoke,
                                { expanded.value = true }
                            )
                            // The counter shows the number of selected download chapter urls and
                            // appears only while download selection is active.
                            if (state.selectingDownloadChapters) {
                                counterButton(
                                    state.selectedDownloadChapterUrls.size,
                                    ViewModelAction(28, handler)::invoke,
                                    ViewModelAction(29, handler)::invoke
                                )
                            }
                        }
                    }
                }
                // Placed after the Column inside the same Box. Dismissing it sets expanded back to
                // false. The four DownloadChaptersAction instances share this expanded state and
                // handler and differ only by the values 0 to 3.
                if (expanded.value) {
                    chapterActionsDialog(
                        state.chapterActionsBusy,
                        { expanded.value = false },
                        DownloadChaptersAction(handler, expanded, 0),
                        DownloadChaptersAction(handler, expanded, 1),
                        DownloadChaptersAction(handler, expanded, 2),
                        ViewModelCallback(17, handler),
                        DownloadChaptersAction(handler, expanded, 3)
                    )
                }
            }
            // Library settings. Each selector shows the value from state, so a choice appears only
            // once the handler's setter has changed state.
            2 -> {
                val title = StringResources.get(R.string.settings_library_view)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                DisplayModeSelector(
                    state.libraryViewMode,
                    { mode ->
                        this@DetailScreenContent.handler.setLibraryViewMode(mode)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_covers_per_row), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverColumnsSelector(
                    state.libraryCoverColumns,
                    { columns: Int ->
                        this@DetailScreenContent.handler.setLibraryCoverColumns(columns)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_cover_framing), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverFramingSelector(
                    state.libraryShowWholeCovers,
                    { value: Boolean ->
                        this@DetailScreenContent.handler.setLibraryShowWholeCovers(value)
                    }
                )
                Text(text = StringResources.get(R.string.settings_library_updates), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                // Only the library section ends with the color swatch content. The browse branch
                // has no counterpart.
                SettingsScreens.colorSwatchContent(state, handler)
            }
            // Browse settings mirror the library branch field for field, using the browse values
            // and setters.
            3 -> {
                val title = StringResources.get(R.string.settings_browse_view)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                DisplayModeSelector(
                    state.browseViewMode,
                    { mode ->
                        this@DetailScreenContent.handler.setBrowseViewMode(mode)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_covers_per_row), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverColumnsSelector(
                    state.browseCoverColumns,
                    { columns: Int ->
                        this@DetailScreenContent.handler.setBrowseCoverColumns(columns)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_cover_framing), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverFramingSelector(
                    state.browseShowWholeCovers,
                    { value: Boolean ->
                        this@DetailScreenContent.handler.setBrowseShowWholeCovers(value)
                    }
                )
            }
            else -> {
                val title = StringResources.get(R.string.settings_reading_mode)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                // A new SettingsSectionLambda is built inside each LambdaSlot lambda from the same
                // state and handler, differing only by the integer passed.
                LambdaSlot { SettingsSectionLambda(state, handler, 16)() }
                Text(text = StringResources.get(R.string.settings_page_gaps), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                LambdaSlot { SettingsSectionLambda(state, handler, 8)() }
            }
        }
    }

    // Resumes at the saved chapter, else at the next (or closest) chapter by number.
    private fun pickChapter(chapters: List<SourceChapter>, progress: ReadingProgress?): SourceChapter? {
        // Without saved progress, the lowest positive chapter is chosen.
        if (progress == null) return selectLowestPositive(chapters)
        // An exact url match wins before any comparison by number.
        chapters.firstOrNull { it.url == progress.chapterUrl }?.let { return it }
        val number = progress.chapterNumber
        // The negated test also sends NaN here, since NaN > 0f is false, along with saved numbers
        // of zero or below.
        if (!(number > 0f)) return selectLowestPositive(chapters)
        // A completed chapter moves strictly past the saved number, while an unfinished one may
        // stay at it. With a saved number of 5 and chapters 4, 5, 6 and 7 whose urls differ from
        // the saved one, completed gives 6 and unfinished gives 5.
        val candidates = if (progress.completed) {
            chapters.filter { c -> c.chapterNumber > number }
        } else {
            chapters.filter { c -> c.chapterNumber >= number }
        }
        // With nothing at or past the saved number, chapters are ranked by distance from it, and
        // numbers of zero or below rank last. Completed at 7 with chapters 1 to 7 gives
        // 7. The last fallback is reached only when the list is empty.
        return candidates.minByOrNull { c -> c.chapterNumber }
            ?: chapters.minByOrNull { c -> if (c.chapterNumber > 0f) abs(c.chapterNumber - number) else Float.MAX_VALUE }
            ?: selectLowestPositive(chapters)
    }
}

/**
 * with(content) brings the class's member extension into scope, so scope.invoke() resolves to
 * DetailScreenContent's Any.invoke on that scope.
 */
private val sectionBody: @Composable (DetailScreenContent, Any) -> Unit = { content, scope -> with(content) { scope.invoke() } }
