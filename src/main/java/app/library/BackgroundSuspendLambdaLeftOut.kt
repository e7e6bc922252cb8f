// First-commit text of app.library.BackgroundSuspendLambda, kept out of the build (listed in left-out.txt). The built
// class keeps kind 0 (a browse page through the view model's AniList repository) as written; kinds 1 and 2 copy
// appcompat/foundation's text action mode and a chapter list's pending request over names no file declares
// (app.actionmode.*, app.actions.ChapterListState/ContextMenuDataSource/StateValue), and the last kind fetches the
// extension index through app.extensions.FetchExtensionIndex, which no file declares and nothing builds: each is
// reduced to a throw there.
package app.library

import android.os.Looper
import androidx.lifecycle.u0_2
import app.actionmode.ActionModeCallbackAdapter
import app.actionmode.ActionModeCallbacks
import app.actionmode.ActionModeController
import app.actionmode.ActionModeHelper
import app.actionmode.ActionModeItemHandler
import app.actionmode.ActionModeSession
import app.actions.ChapterListState
import app.actions.ContextMenuDataSource
import app.actions.StateValue
import app.extensions.FetchExtensionIndex
import app.model.MainUiState
import app.tasks.PostRunnable
import app.work2.DeferredActionRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one of four jobs chosen by kind; target and payload are cast to the types that job expects,
 * so a mismatched pair throws ClassCastException.
 */
class BackgroundSuspendLambda(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : suspend () -> Any? {
    /**
     * The when picks a job by kind and returns that branch's value: kind 0 returns whatever
     * queryPage gives, and kinds 1 and 2 end in Unit.
     */
    override suspend fun invoke(): Any? = when (kind) {
        // Kind 0 asks the view model's aniListRepo for page 1 of the query that the MainUiState
        // payload describes.
        0 -> (target as ReaderViewModel).aniListRepo.queryPage(payload as MainUiState, 1)
        1 -> (target as ActionModeController).runActionMode(payload as ContextMenuDataSource)
        2 -> {
            val chapterListState = target as ChapterListState
            val request = payload as StateValue
            // The request is published before the wait, so anything observing activeRequest sees
            // it for as long as this coroutine is suspended on its completion channel.
            try {
                chapterListState.activeRequest.value = request
                // receive suspends until a value is sent on request.completion; the received value
                // is discarded.
                request.completion.receive()
            } finally {
                // Runs even when the wait is cancelled, so activeRequest is cleared whenever this
                // job ends.
                chapterListState.activeRequest.value = null
            }
            // The branch yields Unit whatever completion delivered.
            Unit
        }
        else -> withContext(Dispatchers.IO, FetchExtensionIndex(target as String, payload as u0_2))
    }

    /**
     * Builds callbacks that route copy (handler variant 0) and delete (variant 1) through this
     * controller and data, then starts the view's action mode on the view's thread. It then
     * suspends until the session finishes and finally tears the mode down.
     */
    private suspend fun ActionModeController.runActionMode(data: ContextMenuDataSource): Unit {
        // The same session object goes to the helper and is awaited below through finishSignal.
        val session = ActionModeSession()
        var callbacks: ActionModeCallbacks = ActionModeHelper(
            session = session,
            onCopy = ActionModeItemHandler(this, data, 0),
            onDelete = ActionModeItemHandler(this, data, 1),
            hostView = view,
        )
        // transform may wrap the callbacks; a null result keeps the unwrapped ones.
        transform?.let { callbacks = it(callbacks) ?: callbacks }
        // The action mode can only be started on the view's own thread.
        if (Looper.myLooper() != view.handler?.looper) {
            // Each off-thread call creates a runnable for its own callbacks and session and keeps it
            // in pendingRunnable.
            val runnable = DeferredActionRunnable(this, callbacks, session, 7).also { pendingRunnable = it }
            // Posting only queues the start on the view's thread; the code goes on to wait for the
            // finish signal without waiting for the start to happen.
            view.post(runnable)
        } else {
            // If startActionMode returns null, this returns before waiting, so finishActionMode is
            // not run.
            val startedActionMode = view.startActionMode(ActionModeCallbackAdapter(callbacks), 1) ?: return
            // Stored in actionMode so that finishActionMode can later call finish on it.
            actionMode = startedActionMode
        }
        // Suspends until the session signals finish; the finally block tears down the mode on
        // normal finish or cancellation.
        try {
            session.finishSignal.receive()
        } finally {
            finishActionMode()
        }
    }

    /**
     * Releases host and finishes the mode on the view's thread, posting when called from
     * elsewhere. It then drops any start runnable that is still queued and clears actionMode.
     */
    private fun ActionModeController.finishActionMode() {
        host.release()
        if (Looper.myLooper() != view.handler?.looper) {
            // finishRunnable is created on the first off-thread finish and reused by every later
            // one.
            val runnable = finishRunnable ?: PostRunnable(11, this).also { finishRunnable = it }
            view.post(runnable)
        } else {
            // On the view's thread the stored mode, if there is one, is finished directly.
            actionMode?.finish()
        }
        // Removes a start runnable that is still queued, so the mode is not started after it was
        // finished.
        pendingRunnable?.let(view::removeCallbacks)
        // With actionMode cleared, a later on-thread finish has no mode to finish again.
        actionMode = null
    }
}
