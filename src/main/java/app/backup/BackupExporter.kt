/*
 * Builds backup content from the records and writes it to a content URI as UTF-8 text, returning
 * the record count, or null when no output stream can be opened.
 */
package app.backup

import android.net.Uri
import app.CursorUtil
import app.anilist.SortOrder
import java.io.OutputStreamWriter
import okio.a_2

class BackupExporter(
    private val records: List<BackupRecord>,
    private val fileName: String,
    private val options: SortOrder,
    private val context: BackupRestorer,
    private val uri: Uri,
) {
    suspend fun export(): Int? {
        val content = CursorUtil.buildBackupContent(records, fileName, options)
        val outputStream = context.deps.owner.contentResolver.openOutputStream(uri)
        return if (outputStream != null) {
            // The use block closes the writer, and with it the underlying stream, even if writing
            // throws.
            OutputStreamWriter(outputStream, Charsets.UTF_8).use { it.write(content) }
            records.size
        } else {
            a_2.s("Could not open backup file")
            null
        }
    }
}
