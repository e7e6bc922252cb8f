/*
 * Locates and fills the reader's on-disk page cache. pageFile turns a media id, chapter and page
 * into a fixed path. fetchCover prefers a downloaded file, then an accepted cached file, then the
 * source, and writes fetched bytes back. cachePage only fills files that are missing, and every
 * write goes through a temporary file renamed into place.
 */
package app.library

import android.content.Context
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the reader's page cache lives (AppContainer.directory is the same folder). */
object CacheDirs {
    fun mediaDir(context: Context): File = File(context.cacheDir, "reader_pages")
}

/**
 * The reader's page cache: one file a page under <mediaId>/<sourceId>/<sha256(chapter url), 24 hex>/<0000>,
 * the layout downloads use. CacheFileManager prunes it.
 */
object CacheManager {
    /** A page's bytes, and whether they came from a file (its download or the cache) rather than the source. */
    class CachedPage(val bytes: ByteArray, val fromCache: Boolean)

    fun pageFile(context: Context, mediaId: Int, chapter: SourceChapter, page: ReaderPage): File {
        /**
         * The digest gives 64 hex characters, of which only the first 24 go into the path.
         */
        val hash = MessageDigest.getInstance("SHA-256").digest(chapter.url.toByteArray()).joinToString("") { "%02x".format(it) }
        /**
         * Example: mediaId 42, sourceId 7 and page index 3 give reader_pages/42/7/<24 hex>/0003.
         */
        return File(CacheDirs.mediaDir(context), "$mediaId/${chapter.sourceId}/${hash.take(24)}/${"%04d".format(page.index)}")
    }

    /**
     * The downloaded file first; then, on a first attempt, the cached file that cached accepts; else the source's bytes
     * (fetch: LibraryJobLambda variant 1), kept in the cache.
     */
    suspend fun fetchCover(
        context: Context, mediaId: Int, chapter: SourceChapter, page: ReaderPage, firstAttempt: Boolean, cached: (File) -> Boolean,
        fetch: LibraryJobLambda,
    ): CachedPage = withContext(Dispatchers.IO) {
        // localPath is used only when it names an existing regular file; null or missing paths
        // fall through to the cache.
        val local = page.localPath?.let(::File)?.takeIf { it.isFile }
        if (local != null) return@withContext CachedPage(local.readBytes(), true)
        val file = pageFile(context, mediaId, chapter, page)
        // On a retry (firstAttempt false) the cached file is skipped, and the page is fetched
        // again and overwritten.
        if (firstAttempt && cached(file)) return@withContext CachedPage(file.readBytes(), true)
        // The fetch result is cast to ByteArray, so any other type throws ClassCastException.
        val bytes = fetch.invoke() as ByteArray
        write(file, bytes)
        CachedPage(bytes, false)
    }

    /** Fetches a page into the cache unless its file is there already. */
    suspend fun cachePage(context: Context, mediaId: Int, chapter: SourceChapter, page: ReaderPage, fetch: suspend () -> ByteArray) {
        val file = pageFile(context, mediaId, chapter, page)
        // An existing file is neither fetched again nor checked.
        if (!file.isFile) {
            val bytes = fetch()
            withContext(Dispatchers.IO) { write(file, bytes) }
        }
    }

    // Written to a .part file first, so a reader never sees half a page.
    private fun write(file: File, bytes: ByteArray) {
        // Creates missing folders, for example the chapter-hash folder when a chapter's first page
        // is written.
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        part.writeBytes(bytes)
        part.renameTo(file)
    }
}
