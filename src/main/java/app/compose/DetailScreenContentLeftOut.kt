// First-commit members of app.compose.DetailScreenContent that can't compile, kept out of the build (listed in
// left-out.txt), inside the class they belong to: kinds 0 and 1 (the source section and the chapter list over
// SourceScreen.kt's sourceScreen and counterButton, and chapterItem, chapterActionsDialog, ChapterMenuAction,
// SectionHorizontalPadding, IconResolver.chaptersIcon, selectLowestPositive, which no file declares) with pickChapter, and
// the reading settings (the else kind, over app.ui.content.SettingsSectionLambda, left out). The built class draws the
// source section through SourceSection meanwhile and keeps the else kind reduced to a throw.
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.library.ReaderViewModel
import app.library.StringResources
import app.model.MainUiState
import app.anilist.SourceChapter
import app.anilist.ReadingProgress
import app.ui.content.SettingsSectionLambda
import app.ui.content.FilterItems
import app.ui.content2.IconResolver
import app.ui.manga.LambdaSlot
import app.ui.manga.DisplayModeSelector
import app.onboarding.SettingsScreens
import app.ui.manga.ViewModelAction
import app.callbacks.ViewModelCallback
import com.renvono.app.R
import kotlin.math.abs

class DetailScreenContent(
    private val state: MainUiState,
    private val handler: ReaderViewModel,
    private val kind: Int
) {
    @Composable
    operator fun Any.invoke() {
        when (kind) {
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
                    // Until a source manga is chosen, a prompt to select a source is shown in
                    // place of the chapter row.
                    if (state.selectedSourceManga == null) {
                        IconLabel(
                            IconResolver.chaptersIcon(),
                            StringResources.get(R.string.detail_chapters_empty_title),
                            StringResources.get(R.string.detail_chapters_empty_select_source),
                            null
                        )
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            val selectedChapter = pickChapter(chapters, progress)
                            val hasChapters = chapters.isNotEmpty()
                            // The flag after the chapter tells the row whether saved progress
                            // exists, so it can differ between resuming and starting.
                            chapterItem(
                                selectedChapter,
                                progress != null,
                                hasChapters,
                                state.chapterListStartsAtFirst,
                                handler::openChapter,
                                ViewModelAction(26, handler),
                                ViewModelAction(27, handler),
                                { expanded.value = true }
                            )
                            // The counter appears only while download chapters are being selected
                            // and shows how many chapter URLs are picked.
                            if (state.selectingDownloadChapters) {
                                counterButton(
                                    state.selectedDownloadChapterUrls.size,
                                    ViewModelAction(28, handler),
                                    ViewModelAction(29, handler)
                                )
                            }
                        }
                    }
                }
                // The dialog lives outside the Column and stays up until dismiss sets expanded to
                // false; each menu action gets the same state.
                if (expanded.value) {
                    chapterActionsDialog(
                        state.chapterActionsBusy,
                        { expanded.value = false },
                        ChapterMenuAction(handler, expanded, 0),
                        ChapterMenuAction(handler, expanded, 1),
                        ChapterMenuAction(handler, expanded, 2),
                        ViewModelCallback(17, handler),
                        ChapterMenuAction(handler, expanded, 3)
                    )
                }
            }
            else -> {
                val title = StringResources.get(R.string.settings_reading_mode)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                LambdaSlot { SettingsSectionLambda(state, handler, 16)() }
                Text(text = StringResources.get(R.string.settings_page_gaps), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                LambdaSlot { SettingsSectionLambda(state, handler, 8)() }
            }
        }
    }


    // Resumes at the saved chapter, else at the next (or closest) chapter by number.
    private fun pickChapter(chapters: List<SourceChapter>, progress: ReadingProgress?): SourceChapter? {
        // Without saved progress, selectLowestPositive picks the starting chapter.
        if (progress == null) return selectLowestPositive(chapters)
        // An exact URL match wins over any number-based choice, even if numbers have changed.
        chapters.firstOrNull { it.url == progress.chapterUrl }?.let { return it }
        val number = progress.chapterNumber
        // Written as a negated comparison so zero, negative and NaN numbers all fall back to
        // selectLowestPositive.
        if (!(number > 0f)) return selectLowestPositive(chapters)
        // A completed chapter moves on to the next number; an unfinished one may reuse a chapter
        // with the same number. With chapters 4, 5, 6 and saved number 5, completed gives 6 and
        // unfinished gives 5.
        val candidates = if (progress.completed) {
            chapters.filter { c -> c.chapterNumber > number }
        } else {
            chapters.filter { c -> c.chapterNumber >= number }
        }
        // With nothing at or past the saved number, chapters are ranked by distance from it, and
        // numbers of zero or below count as distance 0. Completed at 7 with chapters 1 to 7 gives
        // 7. The last fallback is reached only when the list is empty.
        return candidates.minByOrNull { c -> c.chapterNumber }
            ?: chapters.minByOrNull { c -> if (c.chapterNumber > 0f) abs(c.chapterNumber - number) else 0f }
            ?: selectLowestPositive(chapters)
    }
}
