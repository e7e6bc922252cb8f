/*
 * Gathers static helpers that Java callers reach through @JvmStatic: column-index lookups that all
 * forward to Room's getColumnIndexOrThrow, float packing, list freezing, the AniList XML backup
 * writer and reader, scheduling of the periodic new-chapter check, and icon holders. The backup
 * writer and BackupXmlParser must agree on tag names and layout, because readBackup hands the
 * stream straight to that parser. The icon fields and AppUtils.cachedExtraIcon are shared mutable
 * slots, filled by whoever first needs the icon.
 */
package app

import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import app.util.AppUtils
import androidx.compose.ui.graphics.vector.ImageVector
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.renvono.app.NewChapterCheckWorker
import java.util.concurrent.TimeUnit
import androidx.sqlite.SQLiteStatement
import android.text.TextUtils
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.model.LibraryItem
import java.util.Collections

/**
 * Column lookups of the generated DAO code, by the names its callers use, and a few shared statics.
 */
object CursorUtil {
    /** Two floats packed as an Offset or Velocity packs them: x's bits in the high 32, y's in the low. */
    fun packFloats(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * This and the next three lookups are the same call under different names, so each throws the
     * same way when the statement has no column of that name.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndexOf(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    /**
     * p is the same lookup as getColumnIndexOrThrow.
     */
    @JvmStatic
    fun p(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    /** A frozen copy of the list. */
    @JvmStatic
    fun <T> toImmutable(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))

    /**
     * The AniList XML backup (BackupRestorer2.exportRemote, BackupExporter): a MAL-compatible list of the
     * library's entries (app.model.LibraryItem) in the layout parser.BackupXmlParser reads back.
     */
    @JvmStatic
    fun buildBackupContent(entries: List<*>, userName: String?, scoreFormat: SortOrder?): String = buildString {
        // A null value writes an empty element rather than being skipped, and htmlEncode escapes
        // the text, so a title such as "A & B" is written as "A &amp; B" and cannot break the XML.
        fun tag(name: String, value: Any?) = append("<$name>").append(TextUtils.htmlEncode(value?.toString().orEmpty())).append("</$name>")
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<myanimelist>\n  <myinfo>")
        tag("user_name", userName)
        tag("user_export_type", 2)
        append("</myinfo>\n")
        // Anything in entries that is not a LibraryItem is skipped without error; an empty or
        // all-foreign list still yields the header and the empty root element.
        for (item in entries.filterIsInstance<LibraryItem>()) {
            val entry = item.entry
            append("  <manga>")
            tag("anilist_id", item.media.id)
            // The id tag is written only when the media has one, so entries without it simply lack
            // the element.
            item.media.idMal?.let { tag("manga_mangadb_id", it) }
            tag("manga_title", item.media.title.userPreferred)
            tag("my_read_chapters", entry.progress)
            // A missing score is written as 0, so the output cannot tell an unscored entry from
            // one scored 0.
            tag("my_score", entry.score ?: 0)
            // REPEATING folds into "Reading" and both PLANNING and UNKNOWN into "Plan to Read", so
            // the written text cannot tell those statuses apart.
            tag("my_status", when (entry.status) {
                ListStatus.CURRENT, ListStatus.REPEATING -> "Reading"
                ListStatus.COMPLETED -> "Completed"
                ListStatus.PAUSED -> "On-Hold"
                ListStatus.DROPPED -> "Dropped"
                else -> "Plan to Read"
            })
            tag("my_comments", entry.notes)
            // The custom list names are joined by commas; an entry in no list gets an empty tag.
            tag("my_tags", entry.customLists.joinToString(","))
            append("</manga>\n")
        }
        // The root element is closed only after every entry, so an exception while reading an
        // entry leaves no partial document behind, since buildString returns nothing then.
        append("</myanimelist>\n")
    }

    /** The entries of an AniList XML backup (BackupCoroutine.readBackupFile), as parser.BackupXmlParser reads them. */
    @JvmStatic
    fun readBackup(input: java.io.InputStream, scoreFormat: SortOrder): ArrayList<Any?> =
        ArrayList(parser.BackupXmlParser.parse(input, scoreFormat))

    /** The new-chapter check (NewChapterCheckWorker) as unique periodic work on a network while enabled; off cancels it. */
    @JvmStatic
    fun setChapterChecksScheduled(context: Context, enabled: Boolean) {
        val workManager = WorkManager.getInstance(context)
        // Disabling cancels by the unique name, so it removes the schedule no matter which call
        // created it.
        if (!enabled) {
            workManager.cancelUniqueWork(CHAPTER_CHECK_WORK)
            return
        }
        // Runs at most once per six-hour period and only while a network connection is available.
        val request = PeriodicWorkRequestBuilder<NewChapterCheckWorker>(6, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP leaves an existing schedule with the same name untouched, so calling this again
        // while enabled neither duplicates the work nor restarts its timer.
        workManager.enqueueUniquePeriodicWork(CHAPTER_CHECK_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /**
     * Both the enqueue and the cancel use this name; changing it would leave work scheduled under
     * the old name running with nothing able to cancel it.
     */
    private const val CHAPTER_CHECK_WORK = "library.new.chapter.check"

    /** Icons the composables build on first use and keep here. */
    @JvmField var collectionsBookmarkIcon: ImageVector? = null
    /**
     * Nothing in this object fills these slots; they stay null until a composable stores its built
     * icon.
     */
    @JvmField var formatListBulletedIcon: ImageVector? = null
    @JvmField var swapHorizIcon: ImageVector? = null

    /** The main settings category icon. */
    @JvmStatic fun getIcon(): ImageVector = Icons.Filled.Settings

    /** The theme cards' and the tour's customize icon (Palette, kept where the tab icons keep it). */
    @JvmStatic
    fun customizeIcon(): ImageVector = AppUtils.cachedExtraIcon ?: materialIcon("Filled.Palette") {
        // The path is built only when AppUtils.cachedExtraIcon is null; the .also then stores the
        // result, and on a cache hit it writes the same icon back. Because the slot belongs to
        // AppUtils, whatever icon is stored there is what this returns.
        materialPath {
            moveTo(12f, 2f); curveTo(6.49f, 2f, 2f, 6.49f, 2f, 12f); reflectiveCurveToRelative(4.49f, 10f, 10f, 10f)
            curveToRelative(1.38f, 0f, 2.5f, -1.12f, 2.5f, -2.5f); curveToRelative(0f, -0.61f, -0.23f, -1.2f, -0.64f, -1.67f)
            curveToRelative(-0.08f, -0.1f, -0.13f, -0.21f, -0.13f, -0.33f); curveToRelative(0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.5f)
            horizontalLineTo(16f); curveToRelative(3.31f, 0f, 6f, -2.69f, 6f, -6f); curveTo(22f, 6.04f, 17.51f, 2f, 12f, 2f); close()
            moveTo(17.5f, 13f); curveToRelative(-0.83f, 0f, -1.5f, -0.67f, -1.5f, -1.5f); curveToRelative(0f, -0.83f, 0.67f, -1.5f, 1.5f, -1.5f)
            reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f); curveTo(19f, 12.33f, 18.33f, 13f, 17.5f, 13f); close()
            moveTo(14.5f, 9f); curveTo(13.67f, 9f, 13f, 8.33f, 13f, 7.5f); curveTo(13f, 6.67f, 13.67f, 6f, 14.5f, 6f)
            reflectiveCurveTo(16f, 6.67f, 16f, 7.5f); curveTo(16f, 8.33f, 15.33f, 9f, 14.5f, 9f); close()
            moveTo(5f, 11.5f); curveTo(5f, 10.67f, 5.67f, 10f, 6.5f, 10f); reflectiveCurveTo(8f, 10.67f, 8f, 11.5f)
            curveTo(8f, 12.33f, 7.33f, 13f, 6.5f, 13f); reflectiveCurveTo(5f, 12.33f, 5f, 11.5f); close()
            moveTo(11f, 7.5f); curveTo(11f, 8.33f, 10.33f, 9f, 9.5f, 9f); reflectiveCurveTo(8f, 8.33f, 8f, 7.5f)
            curveTo(8f, 6.67f, 8.67f, 6f, 9.5f, 6f); reflectiveCurveTo(11f, 6.67f, 11f, 7.5f); close()
        }
    }.also { AppUtils.cachedExtraIcon = it }
}
