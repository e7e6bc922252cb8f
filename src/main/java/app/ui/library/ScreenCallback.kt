/*
 * Dispatches one UI event, chosen by caseIndex, to a receiver with a single argument, so a
 * remembered instance can serve as a plain no-argument callback. Receiver and argument are
 * unchecked Any values, and each case casts them to the types it expects, so a mismatched pair
 * throws ClassCastException when invoked. Cases 3 and 4 both start a source-binding coroutine and
 * store its Job in the view model's activeJob.
 */
package app.ui.library

import androidx.lifecycle.viewModelScope
import app.tasks.SourceBindingLambda
import app.model.LibraryItem as LibraryEntry
import app.anilist.SourceDescriptor
import app.anilist.SourceChapter as Chapter
import app.anilist.AnilistRecommendation
import app.anilist.SourceSearchResult
import app.ui.content.BrowseOption as OptionItem
import app.library.SourceBindingJob
import app.library.MainViewModel
import app.library.ThemeChoice
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScreenCallback(
    val caseIndex: Int,
    val receiver: Any,
    val argument: Any,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Cases 0 and 1 change selection, 3 and 4 start binding work, and 2, 5 and the else branch
        // forward a field of the argument to a function receiver.
        when (caseIndex) {
            0 -> (receiver as MainViewModel).toggleSelectedId((argument as LibraryEntry).media.id)
            1 -> {
                val viewModel = receiver as MainViewModel
                val chapter = argument as Chapter
                val url = chapter.url
                // Toggles the chapter URL: for a selection holding only u1, the URL u1 removes it
                // and the URL u2 adds it.
                viewModel.uiState.update { state ->
                    val selected = state.selectedDownloadChapterUrls
                    state.copy(
                        selectedDownloadChapterUrls =
                            if (url in selected) selected - url else selected + url,
                    )
                }
            }
            2 -> (receiver as (Any?) -> Unit).invoke((argument as AnilistRecommendation).media)
            3 -> {
                val viewModel = receiver as MainViewModel
                val request = argument as SourceSearchResult
                val media = viewModel.uiState.value.selectedMedia
                // With no selected media nothing is launched and activeJob keeps its earlier
                // value.
                if (media != null) {
                    // The request id is taken before launch so the coroutine is tied to this id;
                    // activeJob is overwritten with the new Job.
                    val requestId = viewModel.nextRequestId()
                    viewModel.activeJob = viewModel.viewModelScope.launch(
                        block = { SourceBindingLambda(viewModel, request, requestId, media).invoke(this) },
                    )
                }
            }
            4 -> {
                val viewModel = receiver as MainViewModel
                val request = argument as SourceDescriptor
                val media = viewModel.uiState.value.selectedMedia
                if (media != null) {
                    val requestId = viewModel.nextRequestId()
                    viewModel.activeJob = viewModel.viewModelScope.launch(
                        block = { SourceBindingJob(viewModel, media, request, requestId).run() },
                    )
                }
            }
            5 -> (receiver as (Any?) -> Unit).invoke((argument as OptionItem).value)
            else -> (receiver as (Any?) -> Unit).invoke((argument as ThemeChoice).mode)
        }
    }
}
