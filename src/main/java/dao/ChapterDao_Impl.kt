/*
 * Implements ChapterDao over a RoomDatabase. Every call goes through Room's performSuspending:
 * reads run read-only outside a transaction, and writes run inside one.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.SourceChapterEntity

class ChapterDao_Impl(private val __db: RoomDatabase) : ChapterDao {
    /**
     * The whole list is inserted in one transaction, so an exception partway rolls back every row
     * of it.
     */
    override suspend fun insertAll(chapters: List<SourceChapterEntity>) =
        performSuspending(__db, false, true) { chapterAdapter.insert(it, chapters) }

    override suspend fun getChapters(sourceId: Long, mangaUrl: String): List<SourceChapterEntity> = performSuspending(__db, true, false) {
        // Highest chapterNumber first: stored chapters 3, 1 and 2 come back as 3, 2, 1.
        it.list("SELECT * FROM source_chapters WHERE sourceId = ? AND mangaUrl = ? ORDER BY chapterNumber DESC", sourceId, mangaUrl, read = readChapter)
    }

    override suspend fun findChapter(chapterUrl: String): SourceChapterEntity? = performSuspending(__db, true, false) {
        // LIMIT 1 returns a single row even if the URL is stored more than once; the result is
        // null when none matches.
        it.first("SELECT * FROM source_chapters WHERE chapterUrl = ? LIMIT 1", chapterUrl, read = readChapter)
    }

    override suspend fun deleteChapters(sourceId: Long, mangaUrl: String) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM source_chapters WHERE sourceId = ? AND mangaUrl = ?", sourceId, mangaUrl)
        Unit
    }
}
