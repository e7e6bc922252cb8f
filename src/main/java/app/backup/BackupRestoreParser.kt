/*
 * Streams a picked backup file through BackupXmlParser with the given score format.
 */
package app.backup

import android.content.Context
import android.net.Uri
import app.anilist.SortOrder
import parser.BackupEntry
import parser.BackupXmlParser

/** Opens a picked backup file and reads its MAL-compatible XML entries. */
object BackupRestoreParser {
    /**
     * A null stream throws IllegalStateException, and use closes the stream even when parsing
     * throws.
     */
    fun readAniListBackupEntries(context: Context, uri: Uri, scoreFormat: SortOrder): List<BackupEntry> =
        (context.contentResolver.openInputStream(uri) ?: error("Could not open backup file")).use { BackupXmlParser.parse(it, scoreFormat) }
}
