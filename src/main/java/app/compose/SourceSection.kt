package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow3.HintText
import app.library.MainViewModel
import app.model.MainUiState
import com.renvono.app.R

/**
 * The details page's source and chapters (jobs 7.1-7.5, 8.1, 8.2, 8.4) while the decompiled chapter section
 * (SectionContent, SourceScreen's sourceChapterList) is out of the build: the bound source, "find source" over the
 * enabled sources with its matches (a tap binds one), then the chapters with load/refresh, order, start reading and download.
 */
@Composable
fun SourceSection(state: MainUiState, viewModel: MainViewModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.common_chapters), style = MaterialTheme.typography.titleMedium)
        Text(state.selectedSourceManga?.let { "${stringResource(R.string.source_selected_source)}: ${state.selectedSourceName ?: it.title}" }
            ?: stringResource(R.string.source_none_selected))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({ viewModel.findSources() }) { Text(stringResource(if (state.selectedSourceManga == null) R.string.source_find_source else R.string.source_change_source)) }
            if (state.selectedSourceManga != null) OutlinedButton({ viewModel.refreshChapters() }) {
                Text(stringResource(if (state.sourceChapters.isEmpty()) R.string.chapter_load_chapters else R.string.chapter_refresh_chapters))
            }
        }
        if (state.isSourceSearching || state.isChaptersLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        listOfNotNull(state.sourcePickerStatus, state.sourcePickerMessage, state.sourceError).forEach { HintText(it, null) }
        if (state.installedSources.isEmpty()) HintText(stringResource(R.string.source_install_in_settings), null)
        state.sourceMatches.filter { it.manga.url != state.selectedSourceManga?.url || it.source.id != state.selectedSourceId }.forEach { match ->
            Surface(Modifier.fillMaxWidth().clickable { viewModel.selectMatch(match) }, MaterialTheme.shapes.medium, MaterialTheme.colorScheme.surfaceVariant) {
                Text(
                    stringResource(R.string.source_match_detail, match.manga.title, match.source.name, match.reasons.joinToString(), (match.score * 100).toInt()),
                    Modifier.padding(12.dp),
                )
            }
        }
        if (state.sourceChapters.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button({ viewModel.openChapter(state.sourceChapters.minBy { it.chapterNumber }) }) { Text(stringResource(R.string.chapter_start_reading)) }
                // every chapter queued for download (the decompiled download dialog is out of the build)
                TextButton({ viewModel.downloadChapters(state.sourceChapters, R.string.download_label_all_chapters) }) {
                    Text(stringResource(R.string.chapter_download_chapters))
                }
                TextButton({ viewModel.toggleChapterOrder() }) {
                    Text(stringResource(if (state.chapterListStartsAtFirst) R.string.chapter_show_latest_first else R.string.chapter_show_first_first))
                }
            }
            val chapters = state.sourceChapters.sortedBy { it.chapterNumber }.let { if (state.chapterListStartsAtFirst) it else it.reversed() }
            chapters.forEach { chapter ->
                Text(chapter.name, Modifier.fillMaxWidth().clickable { viewModel.openChapter(chapter) }.padding(vertical = 10.dp))
            }
        }
    }
}
