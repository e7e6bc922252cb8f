/*
 * Starts one unit of work as two sibling coroutines in the receiver scope: a BackgroundLambda over
 * session, config and items, then a MultiBodyCoroutine over session and dispatch.
 */
package app.backup

// First-commit member of BackupExporter.kt that can't compile yet (left-out.txt): launchWork needs the left-out
// app.tasks groups BackgroundLambda, MultiBodyCoroutine and DispatchLambda and ConfigStore, ItemStore and
// SessionState, which no file declares.

import app.tasks.BackgroundLambda
import app.tasks.DispatchLambda
import app.tasks.MultiBodyCoroutine
import config.ConfigStore
import input.pointer.ItemStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionState

fun CoroutineScope.launchWork(session: SessionState, config: ConfigStore, items: ItemStore, dispatch: DispatchLambda): Job {
    // Both launches use the scope's default start, so neither body is guaranteed to run before the
    // other.
    launch(block = BackgroundLambda(session, config, items))
    // Only this Job is returned; cancelling it leaves the first launch running.
    return launch(block = MultiBodyCoroutine(session, dispatch))
}
