/*
 * Compares each stored source binding's live chapter list against the chapter urls saved for it.
 * Titles with new chapters are collected into one result, together with counts of checked and
 * skipped titles.
 */
package app.library

import app.anilist.SourceDescriptor
import app.anilist.SourceManga

/**
 * The scheduled check: each bound title's chapters from its source against those stored in
 * source_chapters (the load stores the new list). A title whose source is not installed is skipped.
 */
internal class ChapterUpdateChecker(private val container: AppContainer) {
    suspend fun checkChapters(): NewChapterCheckResult {
        var checked = 0
        var skipped = 0
        val updates = mutableListOf<NewChapterUpdate>()
        for (binding in container.database.sourceDao().getAll()) {
            // A binding is skipped when its package lists no source with the same id.
            val source = container.sourceRepository.getSources(binding.sourcePackageName).firstOrNull { it.id == binding.sourceId }
            if (source == null) {
                skipped++
                continue
            }
            val stored = container.database.chapterDao().getChapters(binding.sourceId, binding.mangaUrl).map { it.chapterUrl }.toSet()
            val chapters = container.sourceRepository.chapters(
                SourceDescriptor(source.id, source.name, source.lang, binding.sourcePackageName),
                SourceManga(binding.sourceId, binding.mangaUrl, binding.mangaTitle, binding.thumbnailUrl, null, null, null, null),
            )
            checked++
            // A title never loaded before has nothing to compare with.
            val fresh = if (stored.isEmpty()) emptyList() else chapters.filter { it.url !in stored }
            if (fresh.isNotEmpty()) updates += NewChapterUpdate(binding.mangaTitle, source.name, fresh)
        }
        // The result's time is the wall-clock time at which the loop finished.
        return NewChapterCheckResult(System.currentTimeMillis(), checked, skipped, updates)
    }
}
