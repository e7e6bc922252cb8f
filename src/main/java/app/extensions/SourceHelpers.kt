/*
 * Connects source extensions to the app's own manga and source records. findSource picks an
 * installed source for a SourceDescriptor. runExtensionAction and logError log a failed extension
 * call and rethrow it, tagged with the action name. The conversion helpers move manga fields
 * between SManga and SourceManga. isImage and fetchImageUrl check downloaded page bytes and
 * resolve page image URLs.
 */
package app.extensions

import android.util.Log

import app.anilist.SourceDescriptor
import app.anilist.SourceManga

import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.Source
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource

import java.util.concurrent.CancellationException

object SourceHelpers {

    val retryErrorCodes =
        setOf(408, 425, 429, 500, 502, 503, 504, 520, 521, 522, 523, 524)

    /**
     * Tries looser matches in turn: id, exact name and lang, name and lang ignoring case, name
     * alone, then the only source with that lang, then the only source at all. Two "en" sources
     * with no name match make both of the last steps yield null.
     */
    fun findSource(sources: List<Source>, descriptor: SourceDescriptor): Source? =
        sources.firstOrNull { it.id == descriptor.id }
            ?: sources.firstOrNull { it.name == descriptor.name && it.lang == descriptor.lang }
            ?: sources.firstOrNull {
                it.name.equals(descriptor.name, ignoreCase = true) &&
                    it.lang.equals(descriptor.lang, ignoreCase = true)
            }
            ?: sources.firstOrNull { it.name == descriptor.name }
            ?: sources.filter { it.lang == descriptor.lang }.singleOrNull()
            ?: sources.singleOrNull()

    fun setDefaultUserAgent() {
        // An existing non-blank agent is kept, so repeated calls change nothing.
        if (System.getProperty("http.agent").isNullOrBlank()) {
            System.setProperty("http.agent", NetworkHelper.defaultUserAgent())
        }
    }

    @JvmStatic fun isImage(bytes: ByteArray): Boolean {
        // The size check of 12 guards the RIFF/WEBP test against short arrays. Bytes 4 to 7 are
        // not compared.
        return bytes.matchesMagic(0xFF, 0xD8, 0xFF) ||
            bytes.matchesMagic(0x89, 0x50, 0x4E, 0x47) ||
            bytes.matchesMagic(0x47, 0x49, 0x46) ||
            bytes.size >= 12 &&
            bytes[0] == 'R'.code.toByte() && bytes[1] == 'I'.code.toByte() &&
            bytes[2] == 'F'.code.toByte() && bytes[3] == 'F'.code.toByte() &&
            bytes[8] == 'W'.code.toByte() && bytes[9] == 'E'.code.toByte() &&
            bytes[10] == 'B'.code.toByte() && bytes[11] == 'P'.code.toByte()
    }

    // Returns the failure, or null on success or when the source doesn't support image URL lookup.
    suspend fun fetchImageUrl(source: HttpSource, page: Page): Throwable? {
        val imageUrl = runCatching { source.getImageUrl(page) }
        // A blank or failed lookup leaves page.imageUrl as it was.
        imageUrl.getOrNull()?.takeIf(String::isNotBlank)?.let { page.imageUrl = it }
        val error = imageUrl.exceptionOrNull() ?: return null
        // Walks the whole cause chain, so an UnsupportedOperationException wrapped in other
        // exceptions still counts as unsupported and yields null.
        val isUnsupported = generateSequence(error) { it.cause }.any { it is UnsupportedOperationException }
        return error.takeUnless { isUnsupported }
    }

    // Runs an extension call, logging failures and wrapping them with the action name.
    suspend fun <T> runExtensionAction(
        descriptor: SourceDescriptor,
        source: Source,
        action: String,
        block: suspend () -> T,
    ): T = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        logError(action, descriptor.packageName, source, null, t)
        // The message carries only the error's simple class name. The full error stays available
        // as the cause.
        throw SourceIOException(
            "${source.name} $action failed: ${t::class.java.simpleName}",
            t,
        )
    }

    /**
     * Fetches only page 1 and blocks the calling thread until the first emission. Each result is
     * tagged with this source's id.
     */
    fun CatalogueSource.searchMangas(
        query: String,
        filters: FilterList,
    ): List<SourceManga> =
        fetchSearchManga(1, query, filters).toBlocking().first()
            .mangas
            .map { it.toMangaRecord(id) }

    /**
     * Status is not copied back and keeps SManga's default.
     */
    fun SourceManga.toSManga(): SManga = SManga.create().also { stub ->
        stub.url = url
        stub.title = title
        stub.thumbnail_url = thumbnailUrl
        stub.description = description
        stub.author = author
        stub.artist = artist
    }

    fun SManga.toMangaRecord(sourceId: Long): SourceManga = SourceManga(
        sourceId,
        url,
        title,
        thumbnail_url,
        description,
        author,
        artist,
        status.toString(),
    )

    fun logError(
        action: String,
        packageName: String,
        source: Source? = null,
        className: String? = null,
        error: Throwable,
    ) {
        // A null source or className turns into an empty string, so that part drops out of the log
        // line.
        val sourceDetails = source?.let { " source=${it.name}/${it.lang} id=${it.id}" }.orEmpty()
        val classDetails = className?.let { " class=$it" }.orEmpty()
        Log.w(
            "RenvonoSources",
            "Extension action failed action=$action package=$packageName$sourceDetails$classDetails error=${error::class.java.name}",
            error,
        )
    }

    fun ByteArray.matchesMagic(vararg signature: Int): Boolean {
        // Arrays shorter than the signature fail before any indexing. Each Int is narrowed to a
        // Byte, so 0xFF matches the byte -1.
        if (size < signature.size) return false
        return signature.indices.all { index -> this[index] == signature[index].toByte() }
    }

}

/** MangaLoadLambda's receiver forms of SourceHelpers.findSource and runExtensionAction. */
internal fun List<Source>.findSource(descriptor: SourceDescriptor): Source? = SourceHelpers.findSource(this, descriptor)

internal suspend fun <T> SourceDescriptor.runExtensionAction(source: Source, action: String, block: suspend () -> T): T =
    SourceHelpers.runExtensionAction(this, source, action, block)
