package app.library

import android.content.Context
import androidx.recyclerview.widget.l
import app.tasks.CoverCallback
import app.tasks.SelectorFunction
import java.io.File

class CacheFileManager internal constructor(private val context: Context) {

    /**
     * Delete and recreate the media cache directory.
     *
     * @return the result of [File.mkdirs] on the media directory.
     */
    suspend fun ensureDirectory(): Boolean {
        // Every cached media file is deleted. A false result means the directory could not be
        // recreated.
        val mediaDir = CacheDirs.mediaDir(context)
        mediaDir.deleteRecursively()
        return mediaDir.mkdirs()
    }

    /**
     * Prune stale cached media.
     *
     * Keeps the first four sorted files of every grandparent directory, fills
     * up to 32 kept files with the next files in sorted order and deletes the rest.
     */
    suspend fun pruneCache() {
        val mediaDir = CacheDirs.mediaDir(context)
        val allFiles = mediaDir.walkTopDown()
            .maxDepth(4)
            .filter(CoverCallback(2, mediaDir))
            .sortedWith(l(5))
            .toList()

        // Files without a grandparent share the empty-string group, so together they get just four
        // protected slots.
        val byManga = allFiles.groupBy { it.parentFile?.parentFile?.absolutePath ?: "" }
        val protected = HashSet<File>()
        for ((_, files) in byManga) {
            files.take(4).forEach { protected.add(it) }
        }
        val mayDelete = allFiles.filter { it !in protected }
        // Example: three groups of four protected files give 12, so the first 20 unprotected files
        // in sorted order are kept. With 40 protected, none are kept.
        val keepCount = (32 - protected.size).coerceAtLeast(0)
        mayDelete.drop(keepCount).forEach { it.deleteRecursively() }
    }

    /**
     * Size of the media directory: its own length when it is a file, otherwise
     * the summed length of the walked files; unreadable sizes count as zero.
     */
    suspend fun directorySize(): Long {
        val mediaDir = CacheDirs.mediaDir(context)
        if (!mediaDir.exists()) return 0L
        if (mediaDir.isFile) return mediaDir.length().coerceAtLeast(0L)

        // A failing size read counts as zero instead of aborting the total.
        return mediaDir.walkTopDown()
            .filter(SelectorFunction(12) as (File) -> Boolean)
            .sumOf { runCatching { it.length().coerceAtLeast(0L) }.getOrDefault(0L) }
    }
}
