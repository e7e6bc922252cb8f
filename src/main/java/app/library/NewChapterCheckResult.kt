/*
 * Holds one check run's epoch-millisecond timestamp, its checked and skipped counts and its
 * updates.
 */
package app.library

internal data class NewChapterCheckResult(
    val checkedAtEpochMillis: Long,
    val checkedManga: Int,
    val skippedManga: Int,
    val updates: List<MangaUpdate>,
)
