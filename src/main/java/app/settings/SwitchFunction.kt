/*
 * Wraps a small integer-selected callback as a Kotlin one-argument function, so the caller fixes
 * the behaviour once through kind and payload and then simply invokes the object. Invoke reads
 * kind and casts payload and the argument to the types that branch expects. Branch 2 builds a
 * value from a fixed prefix and the backup settings name. Branch 14 asks the system to uninstall
 * an app package. Every other kind throws IllegalStateException.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.anilist.AnilistMedia
import app.library.BackupSettings

/** Runs one of several small callbacks, chosen by [kind], on [payload] and the argument. */
class SwitchFunction(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        // Kind never changes after construction, so every call on one instance takes the same
        // branch; only payload and arg vary between calls.
        when (kind) {
            0 -> throw IllegalStateException("library-copy branch: foundation text field handle semantics")
            1 -> throw IllegalStateException("library-copy branch: material3 slider drag")
            // Both casts throw ClassCastException on a wrong type, or on null because the target
            // types are non-null. The media argument is only cast as a type check and is not
            // passed on, so the result depends solely on the settings name.
            2 -> { val settings = payload as BackupSettings; arg as AnilistMedia; return collections.unsigned.a_2.C("media-cover-", settings.name) }
            3 -> throw IllegalStateException("library-copy branch: okhttp DiskLruCache")
            4 -> throw IllegalStateException("library-copy branch: okio ForwardingFileSystem")
            5 -> throw IllegalStateException("no caller in the tree: SwitchFunction kind 5, the library grid header and empty items")
            6 -> throw IllegalStateException("library-copy branch: coil drawable painter")
            7 -> throw IllegalStateException("library-copy branch: ui ColorFilter owner")
            8 -> throw IllegalStateException("no caller in the tree: SwitchFunction kind 8, reader motion scroll callback")
            9 -> throw IllegalStateException("library-copy branch: foundation text context menu")
            10 -> throw IllegalStateException("library-copy branch: foundation text context menu scope")
            11 -> throw IllegalStateException("library-copy branch: foundation TextContextMenuDataNode traverse")
            12 -> throw IllegalStateException("library-copy branch: appcompat action mode host")
            13 -> throw IllegalStateException("no caller in the tree: SwitchFunction kind 13, extension installer submit")
            // A blank name is only logged and no intent is built. Otherwise the package name p
            // becomes the URI package:p. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
            // the activity. runCatching turns launch errors, such as no app handling the delete
            // action, into a logged warning instead of a crash. Both paths return Unit.
            14 -> { val context = payload as Context; val packageName = arg as String; if (packageName.isBlank()) { Log.w("RenvonoSources", "Extension uninstall requested with a blank package name") } else { val intent = Intent("android.intent.action.DELETE", Uri.parse("package:$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); val result = runCatching { context.startActivity(intent) }; val error = result.exceptionOrNull(); if (error != null) { Log.w("RenvonoSources", "Failed to launch extension uninstall for $packageName", error) } }; return Unit }
            15 -> throw IllegalStateException("no caller in the tree: SwitchFunction kind 15, chapter list scroll callback")
            16 -> throw IllegalStateException("library-copy branch: coil disk cache error")
            17 -> throw IllegalStateException("no caller in the tree: SwitchFunction kind 17, download queue scroll callback")
            18 -> throw IllegalStateException("library-copy branch: coil image loader bridge")
            19 -> throw IllegalStateException("no caller in the tree: SwitchFunction kind 19, download_jobs active-jobs query over the sqlite driver connection")
            20 -> throw IllegalStateException("library-copy branch: foundation border modifier outline draw")
            21 -> throw IllegalStateException("library-copy branch: foundation scroll position delta")
            else -> throw IllegalStateException("library-copy branch: foundation text field pointer selection")
        }
    }
}
