@file:JvmName("DownloadActions")

package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import app.download.model.DataConverter
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.produceState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.flow3.HintText
import app.library.MainViewModel
import app.model.MainUiState
import com.renvono.app.R

// The downloads tab's page. ScaffoldContent calls it as DownloadActions.DownloadsPage(state, viewModel, onOpenSettings,
// composer, changed); app.download.ui.DownloadActions is the bulk-action row, another class.

/**
 * The downloads tab: the local-storage row (a tap opens the downloads settings) with the stored downloads per manga
 * (a delete each, and delete all), the bulk actions, then the queue, one row per chapter with its manga, state, pages
 * done of all and retries, a progress bar and its actions; finished downloads are not in the queue.
 */
@Composable
fun DownloadsPage(state: MainUiState, viewModel: MainViewModel, onOpenSettings: () -> Unit) {
    // A title not in the library goes by the name of its bound source's manga.
    val bound by produceState(emptyMap<Int, String>(), state.downloads) {
        value = viewModel.container.database.sourceDao().getAll().associate { it.mediaId to it.mangaTitle }
    }
    val titles = bound + state.libraryItems.associate { it.media.id to it.media.title.userPreferred }
    val queue = state.downloads.filter { it.state != DownloadState.COMPLETE }.sortedBy { it.createdAtEpochMillis }
    val stored = state.downloads.filter { it.state == DownloadState.COMPLETE }.groupBy { it.mediaId }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.common_downloads), style = MaterialTheme.typography.headlineSmall)
        Text(
            stringResource(R.string.downloads_local_storage),
            Modifier.fillMaxWidth().clickable(onClick = onOpenSettings).padding(vertical = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        if (stored.isNotEmpty()) {
            HintText(stringResource(R.string.downloads_storage_summary, stored.size, stored.values.sumOf { it.size }) +
                (state.downloadStorageSummary?.let { " · " + android.text.format.Formatter.formatShortFileSize(LocalContext.current, it.totalBytes) } ?: ""), null)
            stored.forEach { (mediaId, jobs) ->
                val title = titles[mediaId] ?: mediaId.toString()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("$title · ${jobs.size}", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    TextButton({ viewModel.removeMangaDownloads(mediaId, title) }) {
                        Text(stringResource(R.string.downloads_delete_cd, title, stringResource(R.string.common_downloads)))
                    }
                }
            }
        }
        if (state.downloads.isNotEmpty()) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton({ viewModel.bulkDownloadAction(0) }) { Text(stringResource(R.string.downloads_pause_active)) }
                TextButton({ viewModel.bulkDownloadAction(1) }) { Text(stringResource(R.string.downloads_resume_paused)) }
                TextButton({ viewModel.bulkDownloadAction(2) }) { Text(stringResource(R.string.downloads_retry_failed)) }
                TextButton({ viewModel.removeAllDownloads() }) { Text(stringResource(R.string.downloads_delete_all)) }
            }
        }
        when {
            state.downloads.isEmpty() -> HintText(stringResource(R.string.downloads_empty), null)
            queue.isEmpty() -> HintText(stringResource(R.string.downloads_no_queued), null)
            else -> Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                queue.forEach { job -> key(job.id) { DownloadRow(job, titles[job.mediaId], viewModel) } }
            }
        }
    }
}

@Composable
private fun DownloadRow(job: DownloadJob, title: String?, viewModel: MainViewModel) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (title != null) Text(title, style = MaterialTheme.typography.titleSmall)
        Text(job.chapterName, style = MaterialTheme.typography.bodyMedium)
        val progress = stringResource(R.string.downloads_pages_progress, job.completedPages, job.pageCount)
        val retries = if (job.retryCount > 0) " · " + stringResource(R.string.downloads_retries, job.retryCount) else ""
        HintText(DataConverter.stateLabel(job.state, currentComposer as Composer) + " · " + progress + retries, null)
        LinearProgressIndicator({ if (job.pageCount > 0) job.completedPages.toFloat() / job.pageCount else 0f }, Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            when (job.state) {
                DownloadState.QUEUED, DownloadState.RUNNING ->
                    TextButton({ viewModel.pauseDownload(job) }) { Text(stringResource(R.string.downloads_pause_download)) }
                DownloadState.PAUSED -> TextButton({ viewModel.resumeDownload(job) }) { Text(stringResource(R.string.downloads_resume_download)) }
                DownloadState.FAILED -> TextButton({ viewModel.retryDownload(job) }) { Text(stringResource(R.string.downloads_retry_download)) }
                DownloadState.COMPLETE -> {}
            }
            TextButton({ viewModel.removeDownload(job) }) { Text(stringResource(R.string.downloads_remove_download)) }
        }
    }
}
