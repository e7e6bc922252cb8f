// First-commit text of app.library.BackgroundTask, kept out of the build (listed in left-out.txt). The built class
// keeps kinds 0 (the reader cache folder wiped and made again) and 2 as written; kinds 1, 3 and the last copy
// Compose's recomposer state check, Coil's disk-cache trim (Coil's own disk cache trims itself) and foundation's
// text-classification session over names no file declares (app.core.RecomposeState, app.util.DiskCache,
// app.data.query.TextClassifierHost): each is reduced to a throw there.
package app.library

import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import app.core.RecomposeState
import app.data.query.TextClassifierHost
import app.util.DiskCache
import okio.blackholeSink
import okio.buffer
import java.io.IOException

/**
 * Kind selects the task. Input must be the type that branch casts to, or a ClassCastException is
 * thrown.
 */
internal class BackgroundTask(
    private val kind: Int,
    private val input: Any?
) {
    /**
     * Each branch returns its own result: a Boolean for kinds 0 and 1, Unit for kinds 2 and 3, and
     * the created TextClassificationSession for any other kind.
     */
    suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val container = input as AppContainer
                // The result of deleteRecursively is ignored, so a partial delete still goes on to
                // mkdirs.
                container.directory().deleteRecursively()
                // Returns false when the directory could not be recreated after being wiped.
                return container.directory().mkdirs()
            }

            1 -> {
                // True only when input equals RecomposeState.ShutDown; any other input, null
                // included, gives false, and this branch casts nothing.
                return input == RecomposeState.ShutDown
            }

            2 -> {
                // Kind 2 does no work and returns at once.
                return Unit
            }

            3 -> {
                val diskCache = input as DiskCache
                // Trimming and journal rebuild both run under the cache lock. An uninitialized or
                // closed cache is left untouched.
                synchronized(diskCache.lock) {
                    if (!diskCache.initialized || diskCache.closed) {
                        return Unit
                    }
                    try {
                        diskCache.trimToSize()
                    } catch (unused: IOException) {
                        // The failure is recorded instead of thrown, so the rebuild check below
                        // still runs.
                        diskCache.trimFailed = true
                    }
                    try {
                        // Rebuild the journal once enough redundant operations have piled up
                        if (diskCache.redundantOpCount >= 2000) {
                            // The threshold is inclusive: 1999 redundant operations cause no
                            // rebuild, while 2000 do.
                            diskCache.rebuildJournal()
                        }
                    } catch (unused2: IOException) {
                        diskCache.rebuildFailed = true
                        // After a failed rebuild, journal writes go to a sink that discards them.
                        diskCache.journalWriter = blackholeSink().buffer()
                    }
                }
                // Unit is returned whether or not trimming or rebuilding failed; failures show
                // only in the trimFailed and rebuildFailed flags.
                return Unit
            }

            else -> {
                val host = input as TextClassifierHost
                val context: Context = host.context
                // The !! throws NullPointerException if getSystemService returns null for
                // TextClassificationManager.
                val systemService = context.getSystemService(TextClassificationManager::class.java)!!
                // Only the first two kinds map to a widget type. Any other ordinal throws.
                val widgetType = when (host.kind.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> throw NoWhenBranchMatchedException()
                }
                // The classification context combines the app's package name with the widget type
                // chosen above, for example "textview" for a kind with ordinal 1.
                val session = systemService.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, widgetType).build()
                )
                // The session is kept on the host as well as returned.
                host.session = session
                return session
            }
        }
    }
}
