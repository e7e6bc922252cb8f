/*
 * Runs a settings restore from a picked file as a suspend block; only kind 6 does anything, and
 * any other kind returns without touching state. busy is set and the message cleared before the
 * import runs on the IO dispatcher, and both outcomes clear busy again. Success rebuilds the
 * state, while failure logs the error and shows a localized restore-failed message. completion is
 * never read.
 */
package app.tasks

import android.net.Uri
import android.util.Log
import app.backup.importSettings
import app.library.AppLanguage
import app.library.MainViewModel
import app.library.ReaderViewModelFactory
import com.renvono.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The view model's file tasks by kind; kind 6 (LibraryUiCallback case 7, the settings file picked) restores the app
 * settings: the file's keys go to the preferences (ImportCoroutine.importSettings), the state takes the stored
 * settings again and the extensions it names that are not installed are offered as missing sources.
 */
class TaskCoroutine(
    private val viewModel: MainViewModel,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                viewModel.updateUi { it.copy(busy = true, message = null) }
                runCatching {
                    // runCatching turns any exception from the import, including one thrown on the
                    // IO thread, into the failure path below.
                    withContext(Dispatchers.IO) { importSettings(ReaderViewModelFactory(viewModel.container, 0), uri) }
                }.onSuccess { result ->
                    val prefs = viewModel.container.settings.prefs
                    viewModel.updateUi {
                        // storedSettings(it) supplies the base state and the copy overrides four
                        // fields; a null result keeps the previous missing-source list, and a
                        // missing language key is looked up as the empty string.
                        viewModel.storedSettings(it).copy(
                            busy = false,
                            appLanguage = AppLanguage.findByCode(prefs.getString("app.language", "") ?: ""),
                            newChapterChecksEnabled = viewModel.container.settings.isNewChapterCheckEnabled(),
                            backupMissingSources = result?.missingSources ?: it.backupMissingSources,
                        )
                    }
                }.onFailure { error ->
                    Log.e("RenvonoMain", "App settings restore failed", error)
                    viewModel.updateUi { it.copy(busy = false, message = viewModel.getLocalizedString(R.string.msg_restore_failed)) }
                }
            }
        }
    }
}
