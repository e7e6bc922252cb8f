@file:JvmName("DownloadActions")

package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
 * The downloads tab: the local-storage row (a tap opens the downloads settings), then the queue, one row per chapter
 * with its manga, pages done of all and retries, and a progress bar; finished downloads are not in the queue.
 */
@Composable
fun DownloadsPage(state: MainUiState, viewModel: MainViewModel, onOpenSettings: () -> Unit) {
    val titles = state.libraryItems.associate { it.media.id to it.media.title.userPreferred }
    val queue = state.downloads.filter { it.state != DownloadState.COMPLETE }.sortedBy { it.createdAtEpochMillis }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.common_downloads), style = MaterialTheme.typography.headlineSmall)
        Text(
            stringResource(R.string.downloads_local_storage),
            Modifier.fillMaxWidth().clickable(onClick = onOpenSettings).padding(vertical = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        when {
            state.downloads.isEmpty() -> HintText(stringResource(R.string.downloads_empty), null)
            queue.isEmpty() -> HintText(stringResource(R.string.downloads_no_queued), null)
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(queue, key = { it.id }) { job -> DownloadRow(job, titles[job.mediaId]) }
            }
        }
    }
}

@Composable
private fun DownloadRow(job: DownloadJob, title: String?) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (title != null) Text(title, style = MaterialTheme.typography.titleSmall)
        Text(job.chapterName, style = MaterialTheme.typography.bodyMedium)
        val progress = stringResource(R.string.downloads_pages_progress, job.completedPages, job.pageCount)
        val retries = if (job.retryCount > 0) " · " + stringResource(R.string.downloads_retries, job.retryCount) else ""
        HintText(progress + retries, null)
        LinearProgressIndicator({ if (job.pageCount > 0) job.completedPages.toFloat() / job.pageCount else 0f }, Modifier.fillMaxWidth())
    }
}
