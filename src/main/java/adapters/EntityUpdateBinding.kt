/*
 * Builds an UPDATE for the table chosen by kind that sets every column and matches on that kind's
 * key columns, and binds the values so that the key parameters follow the SET parameters.
 */
package adapters

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import dao.bindValue

/**
 * The update half of a DAO's upsert adapter; kind picks the table: 3 download_pages (DownloadJobStore),
 * 4 anilist_list_entries (SourceSyncer), 5 anilist_media (JobRepository), 6 reader_progress
 * (ReadingProgressWriter), 7 anilist_recommendations (ChapterStore), 8 anilist_search_results
 * (PageStore), 9 source_bindings (ReaderProgressStore).
 */
class EntityUpdateBinding @JvmOverloads constructor(val kind: Int, val owner: Any? = null) : EntityDeleteOrUpdateAdapter<Any>() {
    private val rows = rowsOf(kind)
    private val keys = keysOf(kind)

    override fun createQuery() = "UPDATE `${rows.table}` SET ${rows.names.joinToString(",") { "`$it` = ?" }} WHERE " +
        keys.joinToString(" AND ") { "`$it` = ?" }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        val values = rows.values(entity)
        values.forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
        // Each key value is found by its column's position in names, so a key must also be a
        // listed column; with three columns and pageIndex at index 1, values[1] is bound to
        // parameter 4.
        keys.forEachIndexed { i, key -> statement.bindValue(values.size + i + 1, values[rows.names.indexOf(key)]) }
    }
}
