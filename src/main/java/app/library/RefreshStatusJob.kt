/*
 * Runs one of two background refreshes against the view model's shared uiState flow: an app-update
 * check when kind is 0, otherwise an extension index load. Each path may first mark work as in
 * progress, then fetches inside runCatching and writes the result or the failure back. Every write
 * uses a compareAndSet retry loop, so changes made to uiState elsewhere in the meantime are kept.
 * The manual flag makes each write keep the current user-facing message fields.
 */
package app.library

import android.util.Log
import app.extensions.fetchExtensionIndex
import app.network.execute
import com.renvono.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStatusJob(private val kind: Int, private val viewModel: MainViewModel, private val manual: Boolean, private val source: String) {

    suspend fun run() {
        // Every kind other than 0, negative values included, takes the extension path.
        if (kind == 0) checkForUpdate() else loadExtensions()
    }

    private suspend fun checkForUpdate() {
        val state = viewModel.uiState
        // The loop rereads and copies the state until compareAndSet succeeds, so a concurrent
        // write is not lost. A manual run sets only the progress flag, while an automatic run also
        // shows a checking message and clears the previous update message.
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(appUpdateCheckInProgress = true, message = if (manual) current.message else viewModel.getLocalizedString(R.string.msg_checking_app_updates), appUpdateMessage = if (manual) current.appUpdateMessage else null)))
        runCatching {
            val helper = viewModel.trackerHelper
            // The fetch runs on the IO dispatcher, and anything thrown here, including while
            // reading trackerHelper, reaches onFailure.
            withContext(Dispatchers.IO) { helper.fetchAppUpdate(source) }
        }
            .onSuccess { update ->
                val checkedAt = System.currentTimeMillis()
                // The check time is stored only on success, so a failed check leaves the saved
                // timestamp unchanged.
                viewModel.container.prefs.preferences
                    .edit()
                    .putLong("app.update.last.check.at", checkedAt)
                    .apply()
                // an update is offered when the published version code is above 30
                val recent = update.versionCode > 30
                // appUpdateCheckInProgress is cleared in the same write that stores the result. A manual run changes
                // only appUpdateInfo, appUpdateCheckInProgress and appUpdateLastCheckedAtEpochMillis.
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, current.copy(appUpdateInfo = update, appUpdateCheckInProgress = false, appUpdateLastCheckedAtEpochMillis = checkedAt, appUpdateMessage = if (manual) current.appUpdateMessage else if (recent) viewModel.getLocalizedString(R.string.msg_app_update_available, update.versionName) else viewModel.getLocalizedString(R.string.msg_app_update_current), message = if (manual) current.message else if (recent) viewModel.getLocalizedString(R.string.msg_app_update_available, update.versionName) else viewModel.getLocalizedString(R.string.msg_app_update_current))))
            }
            .onFailure { error ->
                Log.w("RenvonoMain", "App update check failed", error)
                // The text is built once, outside the retry loop. A failure clears the progress
                // flag but keeps the previous appUpdateInfo and last-checked time.
                val text = viewModel.getLocalizedString(R.string.msg_app_update_check_failed)
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, current.copy(appUpdateCheckInProgress = false, appUpdateMessage = if (manual) current.appUpdateMessage else text, message = if (manual) current.message else text)))
            }
    }

    private suspend fun loadExtensions() {
        val state = viewModel.uiState
        // A manual load neither sets extensionSearchActive nor clears the message before fetching.
        if (!manual) {
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(extensionSearchActive = true, message = null)))
        }
        runCatching {
            val store = viewModel.repoUrlHelper.client.store
            store.e.execute { fetchExtensionIndex(source, store) }
        }
            .onSuccess { extensions ->
                do {
                    // The extension list is always replaced. For example, an automatic run that
                    // gets 12 entries shows msg_loaded_extensions with 12 and clears the search
                    // flag.
                    val current = state.value
                } while (!state.compareAndSet(current, current.copy(extensions = extensions, message = if (manual) current.message else viewModel.getLocalizedString(R.string.msg_loaded_extensions, extensions.size), extensionSearchActive = if (manual) current.extensionSearchActive else false)))
            }
            .onFailure { error ->
                do {
                    // The extension list keeps its old value. An automatic run shows the
                    // exception's message, or the localized failure text when that message is
                    // null.
                    val current = state.value
                } while (!state.compareAndSet(current, current.copy(message = if (manual) current.message else error.message ?: viewModel.getLocalizedString(R.string.msg_extension_index_failed), extensionSearchActive = if (manual) current.extensionSearchActive else false)))
            }
    }
}
