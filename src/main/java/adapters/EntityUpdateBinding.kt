package adapters

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import dao.bindValue

/**
 * The update half of a repository's upsert adapter; kind picks the table: 4 anilist_list_entries
 * (SourceSyncer), 5 anilist_media (JobRepository), 6 reader_progress (ReadingProgressWriter).
 */
class EntityUpdateBinding(val kind: Int, val owner: Any) : EntityDeleteOrUpdateAdapter<Any>() {
    private val rows = rowsOf(kind)
    private val keys = keysOf(kind)

    override fun createQuery() = "UPDATE `${rows.table}` SET ${rows.names.joinToString(",") { "`$it` = ?" }} WHERE " +
        keys.joinToString(" AND ") { "`$it` = ?" }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        val values = rows.values(entity)
        values.forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
        keys.forEachIndexed { i, key -> statement.bindValue(values.size + i + 1, values[rows.names.indexOf(key)]) }
    }
}
