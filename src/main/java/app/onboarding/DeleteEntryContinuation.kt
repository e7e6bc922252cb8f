/*
 * Wraps a launcher and a kind into a no-argument callback; each call builds a FilePickerAction
 * from them and runs it at once.
 */
package app.onboarding

import androidx.activity.result.ActivityResultLauncher

/** The library card's Restore (BackupContent2): FilePickerAction's kind 1 (JSON or XML types) over the card's launcher. */
class DeleteEntryContinuation(private val launcher: ActivityResultLauncher<*>, private val kind: Int) : () -> Unit {
    /**
     * The launcher is cast to d.l on every call, so one whose runtime type does not match fails
     * here with a ClassCastException.
     */
    override fun invoke() {
        FilePickerAction(launcher as d.l, kind).invoke()
    }
}
