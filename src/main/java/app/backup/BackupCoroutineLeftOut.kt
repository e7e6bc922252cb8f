// First-commit member of app.backup.BackupCoroutine.kt that can't compile, kept out of the build (listed in
// left-out.txt). launchSettingsJobs is a library copy (Compose's paired UNDISPATCHED observer jobs) over
// SettingsJobHost, SettingsJobState and runSettingsJob, which no file declares, and nothing calls it. The built
// file keeps it reduced to a throw.
package app.backup

import app.settings.SettingsJobState
import app.settings.runSettingsJob
import app.layout.SettingsJobHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts two runSettingsJob coroutines on the same host and state, one with true and one with
 * false, and returns only the second Job.
 */
suspend fun launchSettingsJobs(scope: CoroutineScope, host: SettingsJobHost, state: SettingsJobState): Job {
    // UNDISPATCHED runs this body on the caller's thread up to its first suspension, so it gets
    // going before the second launch is made.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { runSettingsJob(host, state, true) }
    return scope.launch(start = CoroutineStart.UNDISPATCHED) { runSettingsJob(host, state, false) }
}
