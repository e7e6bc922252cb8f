package app.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.installer.ExtensionInstaller
import app.onboarding.ListItemUpdater
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

internal class LibraryActionLambda(
    private val kind: Int,
    private val sourceId: Int,
    private val subject: Any?,
    private val owner: Any?,
) : suspend (CoroutineScope) -> Unit {
    // The first commit's callers pass (owner, id, subject, kind), as its suspend lambda's constructor takes them.
    constructor(owner: Any?, sourceId: Int, subject: Any?, kind: Int) : this(kind, sourceId, subject, owner)

    // The viewport kind as OnboardingPageContent builds it: (page index, the state it updates, the page's list, continuation).
    constructor(sourceId: Int, owner: Any?, subject: Any?, continuation: Continuation<*>?) : this(3, sourceId, subject, owner)

    override suspend operator fun invoke(scope: CoroutineScope) {
        // kind picks the branch, and each branch casts owner (and subject in the last one) to the
        // type it needs. A mismatched pair throws ClassCastException.
        when (kind) {
            0 -> throw IllegalStateException("no caller in the tree: LibraryActionLambda kind 0 (no file builds BulkActionLambda kind 0)")
            1 -> {
                val viewModel = owner as MainViewModel
                val state = viewModel.uiState
                // Loads against the selected entries, or the whole library when nothing is
                // selected.
                val entries = state.value.selectedEntries.ifEmpty { state.value.libraryItems }
                val loaded = viewModel.detailsLoader.load(sourceId, entries)
                state.update { current ->
                    val target = current.detailManga
                    // Loading suspends, so the detail screen may have moved to another manga.
                    // Results for a different id are dropped.
                    if (target?.id == sourceId) {
                        // A null lastRead keeps the previous last-read chapter instead of clearing
                        // it.
                        val lastRead = loaded.lastRead
                        current.copy(
                            detailChapters = loaded.chapters,
                            detailChapterProgress = loaded.chapterProgress,
                            detailMetadata = loaded.metadata,
                            detailStatistics = loaded.statistics,
                            detailExtras = loaded.extras,
                            detailRelated = loaded.related,
                            lastReadChapterId = lastRead?.chapterId ?: current.lastReadChapterId,
                            lastReadChapterName = lastRead?.chapterName ?: current.lastReadChapterName,
                        )
                    } else {
                        current
                    }
                }
            }
            2 -> throw IllegalStateException("no caller in the tree: LibraryActionLambda kind 2")
            else -> {
                // The viewport kind (OnboardingPageContent's page list): each new scroll offset of the list goes into
                // owner's list at sourceId (ListItemUpdater), once per change.
                val viewport = subject as ExtensionInstaller
                @Suppress("UNCHECKED_CAST")
                snapshotFlow { viewport.firstVisibleItemScrollOffset }
                    .distinctUntilChanged()
                    .collect(ListItemUpdater(owner as MutableState<List<Int>>, sourceId))
            }
        }
    }

    // BulkActionLambda kind 0 runs this kind in its own scope.
    suspend fun invokeSuspend() = kotlinx.coroutines.coroutineScope { invoke(this) }
}
