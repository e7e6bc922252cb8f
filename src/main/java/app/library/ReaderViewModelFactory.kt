/*
 * Hands ReaderViewModel instances to ViewModelProvider, building each from the AppContainer it
 * holds. It also runs two suspend jobs on Dispatchers.IO, one for an extension index entry and one
 * for app update info, and passes itself to the lambda that does the work. The kind argument is
 * not stored.
 */
package app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.ExtensionIndexEntry
import app.sources.FetchSuspendLambda
import app.update.AppUpdateInfo
import app.update.ResolveSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReaderViewModelFactory(
    @JvmField val owner: AppContainer,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewModelProvider.Factory {
    /** The name BackupCoroutine's writeSettingsBackup reads the container by. */
    val container: AppContainer get() = owner

    /**
     * modelClass is not checked, so each call returns a new ReaderViewModel over owner, cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderViewModel(owner) as T

    /**
     * withContext suspends the caller until the lambda finishes on the IO pool, then returns its
     * result.
     */
    suspend fun loadInBackground(name: String, entry: ExtensionIndexEntry): Any =
        withContext(Dispatchers.IO, FetchSuspendLambda(this, entry, name))

    suspend fun runInBackground(info: AppUpdateInfo): Any =
        withContext(Dispatchers.IO, ResolveSuspendLambda(this, info))
}
