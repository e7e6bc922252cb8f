/*
 * Caches each extension package's loaded sources in a concurrent map and routes every source call
 * through them. A media search goes out through AniyomiSourceRepository and comes back scored by
 * rank, while chapter, page-list and page-image fetches run on Dispatchers.IO. Sources enter the
 * map only through getSources, which prepareSearch calls for each descriptor, so sourcesFor and
 * every fetch built on it find nothing for a package until it has been loaded. Fetched chapter
 * lists are written to the chapter table, save hands bindings to the source DAO's replace, and
 * matchesFor keeps the last all-sources matches per media id.
 */
package app.repository2

import app.anilist.AnilistMedia
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceManga
import app.anilist.SourceSearchResult
import app.cache.queries.CallbackFunction
import app.cache.queries.SourceBindingEntity
import app.cache.queries.SourceChapterEntity
import app.extensions.FilterSearchFallback
import app.extensions.MangaLoadLambda
import app.extensions.PageListFetcher
import app.extensions.SourceThreadFactory
import app.extensions.SourceHelpers
import app.extensions.TitleMatchScore
import app.library.AppContainer
import app.download.model.FetchedChapters
import com.renvono.app.R
import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.Source
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import matching.AnimeTitleMatcher
import android.util.Log
import app.extensions.ExtensionListLoader
import app.extensions.PageFetchRetryLambda
import app.extensions.PageImageLambda
import kotlin.coroutines.cancellation.CancellationException
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.online.HttpSource

/**
 * The installed extensions' sources and the source manga bound to each media. The view model
 * reaches it as sourceRepository and libraryRepo; app.extensions names it SourceRepository too.
 */
class SourceRepository(internal val container: AppContainer) : AnimeTitleMatcher {
    /** The loaded sources of each installed extension package. */
    val sourcesByPackage: MutableMap<String, List<Source>> = ConcurrentHashMap()

    /**
     * Reads the map without loading anything, so a package not yet loaded gives an empty list.
     */
    fun sourcesFor(packageName: String): List<Source> = sourcesByPackage[packageName].orEmpty()

    /** The package's sources, loaded from the installed extension on first use. */
    fun getSources(packageName: String): List<Source> =
        sourcesByPackage.getOrPut(packageName) { container.extensionRepository.loadSources(packageName) }

    /** One descriptor per loaded source. */
    fun all(): List<SourceDescriptor> =
        sourcesByPackage.flatMap { (packageName, sources) -> sources.map { SourceDescriptor(it.id, it.name, it.lang, packageName) } }

    /** Searches one source for the media (AniyomiSourceRepository.publicSearch); the best-ranked manga, or a failure when none is close enough. */
    suspend fun search(media: AnilistMedia, source: SourceDescriptor, startedAtMs: Long): SourceSearchResult =
        AniyomiSourceRepository.publicSearch(this, media, source, startedAtMs, "").firstOrNull()
            ?: throw IllegalStateException(container.getString(R.string.source_picker_no_confident_match))

    /** One title searched on one source: the manga it lists. */
    suspend fun searchTitle(source: SourceDescriptor, title: String): List<SourceManga> = withContext(Dispatchers.IO) {
        // Only the package's CatalogueSource instances are candidates, and they come from
        // sourcesFor without loading. If findSource returns null, the search fails with the
        // no-search-results message instead of returning an empty list.
        val catalogue = SourceHelpers.findSource(sourcesFor(source.packageName).filterIsInstance<CatalogueSource>(), source) as CatalogueSource?
            ?: throw IllegalStateException(container.getString(R.string.source_picker_no_search_results))
        @Suppress("UNCHECKED_CAST")
        SourceHelpers.runExtensionAction(source, catalogue, "search") {
            // The result is cast unchecked to a manga list, so a wrong element type fails only
            // later, where an element is read.
            FilterSearchFallback(catalogue, this, source, title).search() as List<SourceManga>
        }
    }

    /** Before a search of all sources (searchAnilistMedia): each source's extension is loaded. */
    fun prepareSearch(mediaId: Int, sources: List<SourceDescriptor>, startedAt: Long) {
        // getOrPut stores the first load, so a package that several descriptors share is loaded
        // once. Later sourcesFor reads then find it.
        sources.forEach { getSources(it.packageName) }
    }

    /** The matches of the media's last search of all sources. */
    val matchesByMedia: MutableMap<Int, List<SourceSearchResult>> = ConcurrentHashMap()

    fun matchesFor(mediaId: Int, matches: List<SourceSearchResult>) {
        // A new search replaces the media's previous list instead of adding to it.
        matchesByMedia[mediaId] = matches
    }

    /** The chapters of the best matches, tried in turn (VerifySourceJob): the first with readable chapters and their count. */
    suspend fun fetchChapters(source: SourceDescriptor, results: List<SourceSearchResult>, startedAt: Long): FetchedChapters? {
        for (result in results) {
            // A source error on one match counts as no chapters, so the loop moves on to the next
            // match instead of failing. Example: if the best match throws and the second returns
            // 12 chapters, the result is the second match with count 12. Each successful fetch
            // also writes its chapter rows.
            val chapters = runCatching { chapters(source, result.manga) }.getOrNull().orEmpty()
            if (chapters.isNotEmpty()) return FetchedChapters(result, chapters.size)
        }
        // Null means no match gave chapters; an empty results list also ends here.
        return null
    }

    /** A picked result with the manga's details loaded from its source. */
    suspend fun resolve(request: SourceSearchResult): SourceSearchResult = withContext(Dispatchers.IO) {
        // MangaLoadLambda kind 1 yields the details. When it gives null, the request is returned
        // as it was; otherwise only its manga is replaced.
        val manga = MangaLoadLambda(1, this@SourceRepository, request.source, request.manga).invoke(this) as SourceManga? ?: return@withContext request
        request.copy(manga = manga)
    }

    /** Binds the result's manga to its media (source_bindings). */
    suspend fun save(result: SourceSearchResult) = container.database.sourceDao().replace(
        SourceBindingEntity(
            result.mediaId, result.source.id, result.source.packageName, result.manga.url, result.manga.title,
            result.manga.thumbnailUrl, System.currentTimeMillis(),
        ),
    )

    /** Searches the source for the media and binds the best match (SourceBindingLambda kind 2; nothing builds that kind yet). */
    suspend fun bindMedia(media: AnilistMedia, source: SourceDescriptor, bindingId: Long, queryHash: String): SourceSearchResult =
        search(media, source, System.currentTimeMillis()).also { save(it) }

    /** The manga's chapters from its source, kept in source_chapters for the next time the media opens. */
    suspend fun chapters(source: SourceDescriptor, manga: SourceManga): List<SourceChapter> = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val chapters = MangaLoadLambda(0, this@SourceRepository, source, manga).invoke(this) as List<SourceChapter>
        // The time is taken once, so every row of one fetch carries the same stored time.
        val now = System.currentTimeMillis()
        // The rows are written before the list is returned, so a database failure fails the whole
        // call even after the source has answered.
        container.database.chapterDao().insertAll(
            chapters.map { SourceChapterEntity(it.sourceId, it.mangaUrl, it.url, it.name, it.chapterNumber, it.scanlator, it.uploadedAtEpochMillis, now) },
        )
        chapters
    }

    /** A chapter's pages from its source (PageListFetcher: at most 8 s on the page-list threads). */
    suspend fun loadPages(chapter: SourceChapter, source: Source, scope: CoroutineScope, descriptor: SourceDescriptor): List<ReaderPage> =
        withContext(Dispatchers.IO) { PageListFetcher(source, this@SourceRepository, descriptor, scope, chapter).fetch() }

    /** A chapter's pages from the source the descriptor names (ReaderCache.loadPages); none when that source is not loaded. */
    suspend fun fetchChapterPages(descriptor: SourceDescriptor, chapter: SourceChapter): List<ReaderPage> = coroutineScope {
        // An unknown or unloaded source gives an empty page list, whereas resolvePage throws in
        // the same case.
        val source = SourceHelpers.findSource(sourcesFor(descriptor.packageName), descriptor) ?: return@coroutineScope emptyList()
        // this is the coroutineScope here, so the page fetch runs in a scope that belongs to this
        // call.
        SourceHelpers.runExtensionAction(descriptor, source, "pages") { loadPages(chapter, source, this, descriptor) }
    }

    /**
     * A page's image bytes through its source (PageImageLambda: HttpSource.fetchImage, at most 25 s); a failed status or
     * a body that is no image fails the page, which is fetched once more (PageFetchRetryLambda) with that error attached.
     */
    suspend fun resolvePage(descriptor: SourceDescriptor, page: ReaderPage): ByteArray = withContext(Dispatchers.IO) {
        // Only an HttpSource can fetch images. A source that is missing, not loaded or not an
        // HttpSource fails with the not-installed message.
        val source = SourceHelpers.findSource(sourcesFor(descriptor.packageName), descriptor) as? HttpSource
            ?: throw IllegalStateException(container.getString(R.string.msg_source_not_installed_title))
        // Every page goes through the shared pageResponses loader, which only logs statuses of 400
        // and above.
        loadFromSource(source, page, pageResponses)
    }

    /** A page's image from the source (apiDispatchDownload): one fetch, and once more with its error attached when it fails. */
    suspend fun loadFromSource(source: HttpSource, page: ReaderPage, loader: ExtensionListLoader): ByteArray {
        // The Page is rebuilt from the reader page; a null source page URL becomes an empty
        // string.
        val request = Page(page.index, page.sourcePageUrl.orEmpty(), page.imageUrl)
        return try {
            fetchPage(source, request, page, loader, false, null)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled fetch is never
            // retried.
            throw e
        } catch (e: Exception) {
            // The log counts pages from 1, so index 0 appears as Page 1.
            Log.w("RenvonoSources", "Page ${page.index + 1} failed, retrying", e)
            // The retry passes true and the first error. If the retry fails too, that failure
            // reaches the caller, so a page gets at most two attempts here.
            PageFetchRetryLambda(this, source, request, page, loader, true, e).invoke() as ByteArray
        }
    }

    /** One fetch of a page's image on the fetch threads; with useCache, error is attached to its failure. */
    suspend fun fetchPage(source: HttpSource, page: Page, request: ReaderPage, cache: ExtensionListLoader, useCache: Boolean, error: Throwable?): ByteArray =
        coroutineScope { PageImageLambda(request, this@SourceRepository, source, page, cache, useCache, error).invoke(this) }

    /**
     * The callback ignores its first argument and only logs; it never fails a response itself.
     */
    private val pageResponses = ExtensionListLoader { _, code -> if (code >= 400) Log.w("RenvonoSources", "Page image: HTTP $code") }

    /** Each manga's best title score over the media's titles; at least 0.35, best first. */
    fun rank(media: AnilistMedia, source: SourceDescriptor, mangas: List<SourceManga>, searchedAt: Long): List<SourceSearchResult> {
        val title = media.title
        // This is the same title list the search uses, normalized before the blank filter and
        // dedupe. Titles that differ only in case, accents or punctuation therefore count once.
        val queries = (listOfNotNull(title.userPreferred, title.romaji, title.english, title.native) + media.synonyms)
            .map(::normalize).filter { it.isNotBlank() }.distinct()
        // Example: scores 0.9, 0.3 and 0.5 leave 0.9 then 0.5, because 0.3 is under 0.35. Equal
        // scores keep their input order, since sortedByDescending is stable.
        return mangas.map { manga ->
            val name = normalize(manga.title)
            // The manga's score is its best over all titles. With no titles, the fallback score of
            // 0.0 applies, and the 0.35 filter then drops the manga.
            val match = queries.map { titleScore(it, name) }.maxByOrNull { it.score } ?: TitleMatchScore(0.0, false, false, false, 31)
            val reasons = buildList {
                if (match.exact) add("exact title")
                // contains is reported only for a match that is not exact, so an exact title gives
                // just one title reason.
                if (!match.exact && match.contains) add("title contains")
                if (match.acronym) add("acronym")
                if (match.sharedWords) add("shared words")
            }
            SourceSearchResult(media.id, source, manga, match.score, reasons, searchedAt)
        }.filter { it.score >= 0.35 }.sortedByDescending { it.score }
    }

    /**
     * Example: "Café & Bar!" becomes "cafe and bar". NFKD splits off the accent, the mark is
     * removed, the text is lowercased, & turns into " and ", and each run of other characters
     * becomes one space before trimming.
     */
    private fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFKD).replace(Regex("\\p{M}+"), "").lowercase(Locale.ROOT)
            .replace("&", " and ").replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()

    /** Equal titles score 1; containment at least 0.84, joined words 0.90, else the shared words (CallbackFunction's title branch). */
    private fun titleScore(a: String, b: String): TitleMatchScore = CallbackFunction(14, this, b).invoke(a) as TitleMatchScore

    /**
     * Splits on single spaces, which matches normalize's output, where every run of separators is
     * already one space.
     */
    override fun String.toWordSet(): Set<String> = split(' ').toSet()

    /**
     * Example: "ab cd" becomes "abcd".
     */
    override fun String.joinWords(): String = replace(" ", "")

    /**
     * These members are shared by every repository instance, so thread numbering and the thread
     * pool are process-wide.
     */
    companion object {
        /** The numbers of the page-list and image threads (SourceThreadFactory). */
        @JvmField val pageCounter = AtomicInteger()
        @JvmField val imageCounter = AtomicInteger()

        /** Where the blocking source calls run, so that a timeout can cut them off. */
        @JvmField val executor: ExecutorService = Executors.newCachedThreadPool(SourceThreadFactory(0))
    }
}
