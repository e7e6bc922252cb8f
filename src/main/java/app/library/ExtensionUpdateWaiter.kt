package app.library

import androidx.compose.runtime.MutableState
import app.installed.InstalledVersion
import app.installer.ExtensionInstaller
import app.installer.install
import app.model.ExtensionInstallRequest
import com.renvono.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ExtensionUpdateWaiter() : suspend (CoroutineScope) -> Unit {
    private var index = 0
    private var installer: ExtensionInstaller? = null
    private var idsState: MutableState<List<Int>>? = null
    private var optionsState: MutableState<List<Int>>? = null

    // The page's effect as OnboardingPageContent builds it: installAt over (index, its list, the ids, the options).
    constructor(index: Int, installer: ExtensionInstaller, idsState: MutableState<List<Int>>, optionsState: MutableState<List<Int>>, continuation: Continuation<*>?) : this() {
        this.index = index
        this.installer = installer
        this.idsState = idsState
        this.optionsState = optionsState
    }

    override suspend fun invoke(scope: CoroutineScope) = installAt(index, installer!!, idsState!!, optionsState!!)

    // Polls the installed version of the requested package up to five times,
    // waiting a little longer after each attempt, then reports whether the
    // update took effect and drops the package from the missing sources once it did.
    suspend fun waitForUpdate(owner: MainViewModel, req: ExtensionInstallRequest) {
        val pkg = req.packageName
        val expected = req.expectedVersionCode
        val name = req.name
        var matched = false
        var lastInfo: InstalledVersion? = null
        for (attempt in 0 until 5) {
            owner.loadLibrary()
            lastInfo = try {
                val pm = owner.extensions.host.context.packageManager
                val info = @Suppress("DEPRECATION") pm.getPackageInfo(pkg, 0)
                InstalledVersion(info.longVersionCode.toInt(), info.versionName ?: "")
            } catch (_: Throwable) { null }
            // A missing or unreadable package counts as -1, so it never meets a non-negative
            // expected code.
            val current = lastInfo?.versionCode ?: -1
            if (current >= expected) {
                matched = true
                break
            }
            // The wait grows 1 s, 2 s, up to 5 s; five misses wait 15 s in total, the last delay
            // included.
            delay(1000L * (attempt + 1))
        }
        owner.loadLibrary()
        val message = when {
            // Null here means the last check could not read the package at all.
            lastInfo == null -> owner.getString(R.string.msg_installer_returned_before_install, name)
            matched -> owner.getString(R.string.msg_updated_extension, name, lastInfo.versionName)
            else -> owner.getString(R.string.msg_extension_still_old, name, lastInfo.versionName)
        }
        owner.uiState.update {
            it.copy(
                backupMissingSources = if (lastInfo?.versionCode ?: -1 >= expected)
                    it.backupMissingSources.filter { src -> src.packageName != pkg }
                else it.backupMissingSources,
                status = message
            )
        }
    }

    // Acts only when the first list has an entry at index and the count at index is positive.
    suspend fun installAt(index: Int, installCoordinator: ExtensionInstaller, installRequestedSources: MutableState<List<Int>>, backupMissingSources: MutableState<List<Int>>) {
        val target = installRequestedSources.value.getOrNull(index) ?: return
        val downloads = backupMissingSources.value.getOrElse(index) { 0 }
        // No install when the count at index is zero, negative or absent.
        if (downloads > 0) installCoordinator.install(0, target)
    }

}
