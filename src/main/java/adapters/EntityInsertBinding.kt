/*
 * Builds and binds the INSERT statement for one of seven tables, picked by kind. The constructor
 * maps kind minus 5 onto the table set that EntityUpdateBinding uses, so an insert kind is always
 * its update kind plus 5; rowsOf and keysOf hold the column lists both bindings share.
 */
package adapters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import dao.ReplaceAdapter
import dao.bindValue
import dao.bindingAdapter
import dao.listEntryAdapter
import dao.mediaAdapter
import dao.pageAdapter
import dao.placeholders
import dao.progressAdapter
import dao.recommendationAdapter
import dao.searchResultAdapter

/**
 * The insert half of a DAO's upsert adapter; kind picks the table, the update kind + 5: 8 download_pages
 * (DownloadJobStore), 9 anilist_list_entries (SourceSyncer), 10 anilist_media (JobRepository),
 * 11 reader_progress (ReadingProgressWriter), 12 anilist_recommendations (ChapterStore),
 * 13 anilist_search_results (PageStore), 14 source_bindings (ReaderProgressStore).
 */
class EntityInsertBinding @JvmOverloads constructor(val kind: Int, val owner: Any? = null) : EntityInsertAdapter<Any>() {
    /**
     * Resolved once per adapter; for example kind 8 gives 8 - 5 = 3 and selects pageAdapter.
     */
    private val rows = rowsOf(kind - 5)

    override fun createQuery() = "INSERT INTO `${rows.table}` (${rows.columns}) VALUES (${placeholders(rows.names.size)})"

    /**
     * SQLite parameters are 1-based, so the value at index i is bound to parameter i + 1.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) =
        rows.values(entity).forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
}

/** The columns of an update kind. */
@Suppress("UNCHECKED_CAST")
internal fun rowsOf(kind: Int): ReplaceAdapter<Any> = when (kind) {
    // Kinds 3 to 8 map one to one; every other value, 9 or otherwise, falls through to
    // bindingAdapter without any error.
    3 -> pageAdapter
    4 -> listEntryAdapter
    5 -> mediaAdapter
    6 -> progressAdapter
    7 -> recommendationAdapter
    8 -> searchResultAdapter
    else -> bindingAdapter
} as ReplaceAdapter<Any>

/** The primary key columns of an update kind. */
internal fun keysOf(kind: Int) = when (kind) {
    // This order fixes the order of the WHERE parameters in EntityUpdateBinding; an unknown kind
    // gets mediaId, as bindingAdapter is the fallback above.
    3 -> listOf("jobId", "pageIndex")
    4 -> listOf("mediaId")
    5 -> listOf("id")
    6 -> listOf("mediaId", "chapterUrl")
    7 -> listOf("mediaId", "recommendationMediaId")
    8 -> listOf("query", "orderIndex")
    else -> listOf("mediaId")
}
