// First-commit branches of app.onboarding.ApkInstallCoroutine that can't compile, kept out of the build (listed in
// left-out.txt), inside the members they belong to. Kind 2 is a library copy (foundation's text-selection pointer
// handlers) over names no file declares: input.pointer.PointerScope, app.gestures.GestureState and
// GestureInputCoroutine, app.selection.SelectionController. The built class keeps both branches reduced to a throw.
package app.onboarding

import app.gestures.GestureInputCoroutine
import app.gestures.GestureState
import app.selection.SelectionController
import app.tasks.MultiBodyCoroutine
import input.pointer.PointerScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * One class serves several coroutine bodies, chosen by kind. The fields primary, secondary and
 * tertiary hold the captured objects, typed as that kind expects.
 */
class ApkInstallCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Builds a new instance for each start, with the same captured objects and the given
     * completion, so the running state of one start is not shared with another.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            else -> {
                val coroutine = ApkInstallCoroutine(
                    primary as PointerScope,
                    secondary as GestureState,
                    tertiary as SelectionController,
                    continuation,
                )
                // Only kind 2 keeps the incoming value, because its body launches children on that
                // scope.
                coroutine.input = value
                coroutine as Continuation<Unit>
            }
        }
    }

    /**
     * The class extends SuspendLambda, so this body runs each time the coroutine resumes.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            else -> {
                // A resume that carries an exception throws here, before either handler is
                // launched.
                result.getOrThrow()
                val scope = input as CoroutineScope
                // UNDISPATCHED runs each handler in the caller until it first suspends. Both are
                // started before this body returns.
                val start = CoroutineStart.UNDISPATCHED
                val pointerScope = primary as PointerScope
                // The two handlers are separate children of the scope and run alongside each
                // other, so cancelling the scope stops both.
                scope.launch(
                    start = start,
                    block = GestureInputCoroutine(pointerScope, secondary as GestureState, null, 0)
                        as suspend CoroutineScope.() -> Unit,
                )
                // This launch comes second. Because the start is UNDISPATCHED, the first handler
                // has already run up to its first suspension by the time this line is reached.
                scope.launch(
                    start = start,
                    block = MultiBodyCoroutine(pointerScope, tertiary as SelectionController, null, 25)
                        as suspend CoroutineScope.() -> Unit,
                )
                // Returns without waiting for either child. The children stay alive as long as the
                // scope does, not as long as this body.
                return Unit
            }
        }
    }
}
