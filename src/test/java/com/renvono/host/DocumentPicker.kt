/*
 * Answers the activity's document requests from one local folder and wipes the app for a fresh
 * start. answer drains every request the activity started for a result and replies through the
 * shadow activity. reinstall closes and deletes the databases, clears preferences and files, then
 * runs Application.onCreate again. Tests set the shared `dir` and `pick` before the activity makes
 * its request.
 */
package com.renvono.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvono.app.RenvonoApplication
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The device's document picker (DocumentsUI with one folder of files), as far as the app reaches it: a create-document,
 * open-document or open-document-tree request the activity started for a result is answered through the activity's
 * result with a file:// URI under [dir]: create names the new file as the app suggested, open returns the newest file
 * whose name starts with [pick] (any file without one), tree returns the folder itself (FolderDocuments' tree).
 */
object DocumentPicker {
    var dir = File("target/start/files")
    var pick = ""

    fun answer(activity: Activity) {
        val shadow = shadowOf(activity)
        // Handles every pending request in turn and stops when none is left. Requests with any
        // other action are skipped without an answer.
        while (true) {
            val request = shadow.nextStartedActivityForResult ?: return
            val intent = request.intent
            val file = when (intent.action) {
                // The file is named by the intent's title extra, or "document" if there is none.
                Intent.ACTION_CREATE_DOCUMENT -> File(dir.apply { mkdirs() }, intent.getStringExtra(Intent.EXTRA_TITLE) ?: "document")
                // The newest matching file by modification time; no match, or a missing folder,
                // gives null.
                Intent.ACTION_OPEN_DOCUMENT -> dir.listFiles { f: File -> f.isFile && f.name.startsWith(pick) }?.maxByOrNull { it.lastModified() }
                Intent.ACTION_OPEN_DOCUMENT_TREE -> dir.apply { mkdirs() }
                else -> continue
            }
            // A folder is picked as the storage provider's tree (FolderDocuments), where the app creates its documents.
            val uri = if (intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE) FolderDocuments.tree() else file?.let { Uri.fromFile(it) }
            StartApp.say("document picker (${intent.action?.substringAfterLast('.')}) answers ${file ?: "nothing (cancelled)"}")
            // A null file is answered as cancelled with no data. A folder pick always answers
            // RESULT_OK with the tree URI.
            shadow.receiveResult(intent, if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, uri?.let { Intent().setData(it) })
        }
    }

    /** A fresh install of the app: its databases (but WorkManager's), preferences and files go, and the Application starts again. */
    fun reinstall(app: RenvonoApplication) {
        // Closes the database first so its files can be deleted; a failure while closing is
        // ignored.
        runCatching { app.container.database.close() }
        // Deletes every database except WorkManager's own.
        app.databaseList().filterNot { it.startsWith("androidx.work") }.forEach { app.deleteDatabase(it) }
        @Suppress("UNCHECKED_CAST")
        val cached = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }.get(null) as Map<String, Map<File, Any>>?
        cached?.values?.flatMap { it.values }?.forEach { (it as android.content.SharedPreferences).edit().clear().commit() }
        // Also clears every preferences file found on disk, by name.
        File(app.dataDir, "shared_prefs").listFiles()?.forEach { app.getSharedPreferences(it.name.removeSuffix(".xml"), 0).edit().clear().commit() }
        // Empties filesDir and cacheDir but keeps the folders themselves.
        listOf(app.filesDir, app.cacheDir).forEach { d -> d.listFiles()?.forEach { it.deleteRecursively() } }
        // Runs the Application's startup again on the wiped state.
        app.onCreate()
    }
}
