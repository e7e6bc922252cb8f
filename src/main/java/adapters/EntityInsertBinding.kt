package adapters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import dao.ReplaceAdapter
import dao.bindValue
import dao.listEntryAdapter
import dao.mediaAdapter
import dao.placeholders
import dao.progressAdapter

/**
 * The insert half of a repository's upsert adapter; kind picks the table: 9 anilist_list_entries
 * (SourceSyncer), 10 anilist_media (JobRepository), 11 reader_progress (ReadingProgressWriter).
 */
class EntityInsertBinding(val kind: Int, val owner: Any) : EntityInsertAdapter<Any>() {
    private val rows = rowsOf(kind)

    override fun createQuery() = "INSERT INTO `${rows.table}` (${rows.columns}) VALUES (${placeholders(rows.names.size)})"

    override fun bind(statement: SQLiteStatement, entity: Any) =
        rows.values(entity).forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
}

/** The columns of a binding kind (insert kind or the update kind of the same table). */
@Suppress("UNCHECKED_CAST")
internal fun rowsOf(kind: Int): ReplaceAdapter<Any> = when (kind) {
    9, 4 -> listEntryAdapter
    10, 5 -> mediaAdapter
    else -> progressAdapter
} as ReplaceAdapter<Any>

/** The primary key columns of a binding kind. */
internal fun keysOf(kind: Int) = when (kind) {
    9, 4 -> listOf("mediaId")
    10, 5 -> listOf("id")
    else -> listOf("mediaId", "chapterUrl")
}
