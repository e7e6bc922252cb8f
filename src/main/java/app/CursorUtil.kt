package app

import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.sqlite.SQLiteStatement
import app.anilist.SortOrder
import java.util.Collections

/**
 * Column lookups of the generated DAO code, by the names its callers use, and a few shared statics.
 */
object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndexOf(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun p(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    /** A frozen copy of the list. */
    @JvmStatic
    fun <T> toImmutable(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))

    /**
     * The AniList XML backup (library AppUtils.exportBackup, BackupExporter): the code shows neither
     * its layout nor its reader (parser.BackupXmlParser), so it is not written here.
     */
    @JvmStatic
    fun buildBackupContent(entries: List<*>, userName: String?, scoreFormat: SortOrder?): String =
        throw UnsupportedOperationException("AniList XML backup: its format is not in the code")

    /** Icons the composables build on first use and keep here. */
    @JvmField var collectionsBookmarkIcon: ImageVector? = null
    @JvmField var formatListBulletedIcon: ImageVector? = null
    @JvmField var swapHorizIcon: ImageVector? = null

    /** The main settings category icon. */
    @JvmStatic fun getIcon(): ImageVector = Icons.Filled.Settings
}
