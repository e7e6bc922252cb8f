/*
 * Hands a pending APK to the system installer when the UI state holds one, then updates the view
 * model so the same request is not shown as pending again. Kind 0 works on appUpdateInstallRequest
 * and kind 1 on extensionInstallRequest; the second constructor fixes kind 2 for pointer and
 * selection values. invoke builds a fresh instance through create, then runs invokeSuspend with a
 * success result. The request goes into the state holder and the launcher runs before the view
 * model state changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.onboarding

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState
import app.library.MainViewModel
import app.model.MainUiState
import backhandler.PermissionLauncher

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Suspend bodies selected by [kind]: 0 opens the installer for a pending app update,
 * 1 for a pending extension, any other value starts the pointer and selection handlers.
 */
class ApkInstallCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    /**
     * input holds the MainUiState snapshot for kinds 0 and 1; the second constructor leaves it
     * null.
     */
    var input: Any? = null
    /**
     * primary, secondary and tertiary hold the launcher, view model and state holder for kinds 0
     * and 1, or the pointer scope, gesture state and selection for kind 2.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        state: MainUiState,
        openInstaller: PermissionLauncher,
        viewModel: MainViewModel,
        pendingRequest: MutableState<Any?>,
        continuation: Continuation<Any?>?,
        kind: Int,
    ) : super(2, continuation) {
        this.kind = kind
        input = state
        primary = openInstaller
        secondary = viewModel
        tertiary = pendingRequest
    }

    constructor(
        pointerScope: Any?,
        gestureState: Any?,
        selection: Any?,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        kind = 2
        primary = pointerScope
        secondary = gestureState
        tertiary = selection
    }

    /**
     * Copies the captured fields into a new instance bound to completion and ignores value; only
     * kinds 0 and 1 are rebuilt, and any other kind throws IllegalStateException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> ApkInstallCoroutine(
                input as MainUiState,
                primary as PermissionLauncher,
                secondary as MainViewModel,
                tertiary as MutableState<Any?>,
                continuation,
                0,
            ) as Continuation<Unit>
            1 -> ApkInstallCoroutine(
                input as MainUiState,
                primary as PermissionLauncher,
                secondary as MainViewModel,
                tertiary as MutableState<Any?>,
                continuation,
                1,
            ) as Continuation<Unit>
            else -> throw IllegalStateException("library-copy branch: compose foundation text selection pointer handlers")
        }
    }

    /**
     * The scope cast only checks the argument type, because create ignores the value it is given.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(scope, continuation) as ApkInstallCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as ApkInstallCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ApkInstallCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.getOrThrow()
                // With no pending update the body returns at once, leaving the state holder and
                // the view model untouched.
                val update = (input as MainUiState).appUpdateInstallRequest ?: return Unit
                (tertiary as MutableState<Any?>).value = update
                val openInstaller = primary as PermissionLauncher
                // ACTION_VIEW with the package-archive MIME type and the request's URI is the form
                // Android routes to its package installer.
                val intent = Intent("android.intent.action.VIEW")
                    .setDataAndType(
                        Uri.parse(update.apkUri),
                        "application/vnd.android.package-archive",
                    ).addFlags(0x1)
                // Clearing appUpdateInstallRequest after launching means a later run on the
                // updated state hits the early return instead of launching again.
                openInstaller.launch(intent)
                (secondary as MainViewModel).uiState.update {
                    (it as MainUiState).copy(appUpdateInstallRequest = null)
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val request = (input as MainUiState).extensionInstallRequest ?: return Unit
                (tertiary as MutableState<Any?>).value = request
                val openInstaller = primary as PermissionLauncher
                val intent = Intent("android.intent.action.VIEW")
                    .setDataAndType(
                        Uri.parse(request.apkUri),
                        "application/vnd.android.package-archive",
                    ).addFlags(0x1)
                // Unlike kind 0, this sets extensionInstallPending to false and leaves
                // extensionInstallRequest in the state.
                openInstaller.launch(intent)
                (secondary as MainViewModel).uiState.update {
                    (it as MainUiState).copy(extensionInstallPending = false)
                }
                return Unit
            }
            else -> throw IllegalStateException("library-copy branch: compose foundation text selection pointer handlers")
        }
    }
}
