package app.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.library.AppUtils.Companion.replaceWithCaseInsensitive
import app.library.AppUtils.Companion.trimmedNonBlankDistinct

// The custom-list name helpers of AppUtils under the names the sync queue calls.
fun Iterable<String>.distinctTrimmed(): ArrayList<String> = trimmedNonBlankDistinct()
fun filterOutStrings(tag: String, tags: Iterable<String>): ArrayList<String> = AppUtils.removeTag(tag, tags)
fun replaceAndDistinct(customLists: Iterable<String>, oldItem: String, newItem: String): ArrayList<String> =
    customLists.replaceWithCaseInsensitive(oldItem, newItem)

/** Room's performSuspending: block runs on one connection, in a transaction when inTransaction. */
suspend fun <R> runTransactionSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)

/** The name helper the queued-save replay calls on this name. */
object ChapterStore {
    /** The load-more button's icon (LoadMoreLambda kind 0): an arrow pointing down the list. */
    @JvmStatic fun loadMoreIcon(): ImageVector = Icons.Default.KeyboardArrowDown

    /** The library's view mode as its pager lays it out: the older grid layouts draw as the cover grid. */
    @JvmStatic fun resolveDisplayMode(mode: BackupSettings): BackupSettings =
        if (mode == BackupSettings.COMPACT_GRID || mode == BackupSettings.LARGE_GRID) BackupSettings.COVER_GRID else mode

    /** The library's covers per row, at least 2 and at most 8 (the settings' range). */
    @JvmStatic fun resolveColumnCount(columns: Int): Int = columns.coerceIn(2, 8)

    @JvmStatic fun distinctTrimmedStrings(values: Iterable<String>): ArrayList<String> = values.trimmedNonBlankDistinct()

    /** One part of a stored entry as encodeEntry writes it (URL-safe Base64, so no '|' is in it). */
    @JvmStatic fun encodePart(value: String): String = AppUtils.encodeBase64Url(value)

    /** The "find source" banner's icon (DetailLambda kind 0): the extensions' icon. */
    @JvmStatic fun sourceIcon(): androidx.compose.ui.graphics.vector.ImageVector = app.work4.ChapterUtils.extensionsIcon()

    /** The source languages a toggle that leaves none falls back to: the device's language (MainUiState's start value). */
    @JvmStatic fun defaultLanguages(): Set<String> = app.model.MainUiState().sourceLanguages
}
