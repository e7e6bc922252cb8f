// SuspendLambda and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.content

import app.library.MainViewModel
import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * A two-argument suspend lambda whose kind picks one of three bodies acting on the same
 * MainViewModel. create copies kind and session into a new instance bound to the given completion.
 */
class ResetCoroutine(
    val kind: Int,
    val session: MainViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> ResetCoroutine(0, session, completion as Continuation<Any?>)
        1 -> ResetCoroutine(1, session, completion as Continuation<Any?>)
        else -> ResetCoroutine(2, session, completion as Continuation<Any?>)
    }

    /**
     * Each call builds a fresh instance through create and starts it with a successful Unit
     * result, so state is not shared between calls. The scope is cast but never reaches the body.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        return when (kind) {
            0 -> (create(coroutineScope, continuation) as ResetCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(coroutineScope, continuation) as ResetCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(coroutineScope, continuation) as ResetCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val session = this.session
        when (kind) {
            0 -> {
                // Resuming with a failure rethrows here before the session is touched; every kind
                // starts this way.
                result.throwOnFailure()
                // State is reset first, so the busy flag drops only after resetState returns.
                MainViewModel.resetState(session)
                session.setBusy(false)
                return Unit
            }

            1 -> {
                result.throwOnFailure()
                val random: SecureRandom = MainViewModel.secureRandom
                session.setBusy(false)
                return Unit
            }

            else -> {
                result.throwOnFailure()
                // This kind reloads the session and leaves the busy flag unchanged.
                session.reload()
                return Unit
            }
        }
    }
}
