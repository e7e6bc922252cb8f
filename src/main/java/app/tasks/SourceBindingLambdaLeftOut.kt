// First-commit branch of app.tasks.SourceBindingLambda that can't compile, kept out of the build (listed in
// left-out.txt), inside the member it belongs to. Kind 0 is foundation's ContentInViewNode bring-into-view loop, a
// library copy over names no file declares (MatchSession, MutationPriority, SessionStepLambda,
// RecommendationSession). The built class keeps it reduced to a throw.
package app.tasks

import app.motion.MutationPriority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Runs as a suspending block on a coroutine scope. The branch chosen by kind reads its inputs from
 * first, second and third, and it returns Unit once that branch finishes.
 */
class SourceBindingLambda : suspend (CoroutineScope) -> Any? {

    /**
     * For kind 0, the session is marked busy and its motion is driven at default priority with a
     * step built from the session objects. The signal is then completed. The cleanup resets busy
     * and scheduled and closes the signal on every exit.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val matchSession = first as MatchSession
                val signal = matchSession.signal
                // The job of the running coroutine is handed to the step, so the step is tied to
                // this task's lifetime.
                val job = scope.coroutineContext.job
                // Stays null on normal completion and on failures that are not cancellations, so
                // close gets a cause only when the task was cancelled.
                var cancellation: CancellationException? = null
                try {
                    // busy stays true for the whole of drive and the signal completion, and the
                    // finally block is the only place that clears it.
                    matchSession.busy = true
                    matchSession.motion.drive(
                        MutationPriority.Default,
                        SessionStepLambda(
                            second as RecommendationSession,
                            matchSession,
                            third as RecommendationSource,
                            bindingId,
                            job,
                            null,
                        ),
                    )
                    // The signal completes only after drive returns normally.
                    signal.complete()
                } catch (ce: CancellationException) {
                    // The exception is kept so the signal is closed with the cancellation cause
                    // before it propagates.
                    cancellation = ce
                    // Rethrowing keeps the cancellation visible to the caller after the cause has
                    // been recorded for the signal.
                    throw ce
                } finally {
                    // This runs on every exit, including failure, so busy and scheduled never stay
                    // set after the task ends.
                    matchSession.busy = false
                    // On the normal path close runs after complete with a null cause. On
                    // cancellation it receives the caught exception.
                    signal.close(cancellation)
                    matchSession.scheduled = false
                }
                // Reached only when drive and complete both return without throwing.
                return Unit
            }
        }
    }
}
