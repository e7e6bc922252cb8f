/*
 * Suspend access to stored source chapters: they are listed or deleted by source id plus manga
 * URL, or found by chapter URL.
 */
package dao

import app.cache.queries.SourceChapterEntity

/** source_chapters */
interface ChapterDao {
    suspend fun insertAll(chapters: List<SourceChapterEntity>)
    suspend fun getChapters(sourceId: Long, mangaUrl: String): List<SourceChapterEntity>
    suspend fun findChapter(chapterUrl: String): SourceChapterEntity?
    suspend fun deleteChapters(sourceId: Long, mangaUrl: String)
}
