/*
 * Builds the downloads tab as one lazy column: an optional storage card, then either the
 * empty-state item alone, or the bulk-action row followed by one item per job. The three bulk
 * flags are computed from the job list, so each bulk action is offered according to whether any
 * job is in that state. Per-job drawing and actions go through DownloadItemRenderer with the view
 * model.
 */
@file:JvmName("DownloadComposables")

package app.download.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anilist.DownloadState
import app.core.Composer as AppComposer
import app.data.query.ChipComponents
import app.data.query.ScreenContentLambda
import app.library.MainViewModel
import app.model.MainUiState
import app.reader2.ContentSlots
import app.tasks.LambdaDispatcher

/**
 * The downloads tab (ScaffoldContent calls it as DownloadActions.DownloadsPage; ScreenLambda's last mode restarts it
 * under this name). It joins the first commit's parts: the local-storage card (LambdaDispatcher 28; a tap opens the
 * downloads settings), the bulk row (DownloadActions: pause active, resume paused, retry failed) with delete all
 * (ContentSlots 8), then one DownloadItemRenderer item a job (a done one with remove only), or the empty item (ScreenContentLambda 9).
 */
@Composable
fun downloadItem(state: MainUiState, viewModel: MainViewModel, onOpenSettings: () -> Unit) {
    // Sorts jobs oldest first by creation time. This one sorted list feeds the flags, the item
    // count, the keys and the renderer, so an index always means the same job in all four.
    val jobs = state.downloads.sortedBy { it.createdAtEpochMillis }
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The card is shown only when a summary exists and lists at least one item. It comes
        // before the empty check, so it also shows when there are no jobs.
        state.downloadStorageSummary?.takeIf { it.items.isNotEmpty() }?.let { summary ->
            item { Box(Modifier.clickable(onClick = onOpenSettings)) { LambdaDispatcher(28, summary).invoke(AppComposer.wrap(currentComposer), 0) } }
        }
        if (state.downloads.isEmpty()) {
            item { ScreenContentLambda(9).invoke(this, AppComposer.wrap(currentComposer), 0) }
            // Ends the list builder early, so no bulk row or job items follow the empty item.
            return@LazyColumn
        }
        item {
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // The first flag counts both QUEUED and RUNNING jobs as active. The second is set
                // by any PAUSED job and the third by any FAILED one.
                DownloadActions(
                    jobs.any { it.state == DownloadState.QUEUED || it.state == DownloadState.RUNNING }, viewModel,
                    jobs.any { it.state == DownloadState.PAUSED }, jobs.any { it.state == DownloadState.FAILED },
                ).invoke(AppComposer.wrap(currentComposer), 0)
                ChipComponents.textButton({ viewModel.removeAllDownloads() }) { ContentSlots(8).invoke(this, AppComposer.wrap(currentComposer), 0) }
            }
        }
        // Each job's id is its item key, so a row keeps its state when jobs are added or removed
        // around it. Ids must be unique, because LazyColumn rejects duplicate keys.
        items(jobs.size, { jobs[it].id }, itemContent = DownloadItemRenderer(jobs, viewModel).let { r -> { index -> r.invoke(this, index, AppComposer.wrap(currentComposer), 0) } })
    }
}
