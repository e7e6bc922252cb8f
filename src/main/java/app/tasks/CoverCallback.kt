/*
 * Gives the page cache a file predicate and gives reader pages their cached file path. A
 * predicate's kind is fixed when it is built, and withCachedFiles maps each page on its own
 * through CacheManager.pageFile.
 */
package app.tasks

import android.content.Context
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.library.CacheManager
import java.io.File

/**
 * The page cache's file filters: kind 2 the files under root (not root or its folders), kind 3 a page's cached file
 * that CoverImageLoader (root) may read.
 */
class CoverCallback(private val kind: Int, private val root: Any) : (File) -> Boolean {
    /**
     * With kind 2, root itself is rejected by equality and folders fail isFile. Any other kind
     * accepts every regular file.
     */
    override fun invoke(file: File): Boolean = if (kind == 2) file != root && file.isFile else file.isFile
}

/** The pages with their cached file as localPath where the reader's page cache holds one. */
fun List<ReaderPage>.withCachedFiles(context: Context, mediaId: Int, chapter: SourceChapter): List<ReaderPage> = map { page ->
    val file = CacheManager.pageFile(context, mediaId, chapter, page)
    // A localPath that is already set is kept even when a cached file exists.
    if (page.localPath == null && file.isFile) page.copy(localPath = file.path) else page
}
