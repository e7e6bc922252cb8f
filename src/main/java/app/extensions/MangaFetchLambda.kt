/*
 * Fetches either a manga's chapter list or its details from an extension source, chosen by mode.
 * Each path converts the seed manga to the source's model and calls the source's blocking fetch.
 * If that call fails, it falls back to getMangaUpdate, then maps the result back into the app's
 * own records.
 */
package app.extensions

import app.anilist.SourceChapter
import app.anilist.SourceManga
import app.extensions.SourceHelpers.toMangaRecord
import app.extensions.SourceHelpers.toSManga
import eu.kanade.tachiyomi.source.Source
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.coroutines.CoroutineScope

internal class MangaFetchLambda(
    private val mode: Int,
    private val seedManga: SourceManga,
    private val scope: CoroutineScope,
    private val source: Source,
) : suspend () -> Any? {
    /**
     * Mode 0 selects the chapter path; every other value, negative ones included, selects details.
     */
    override suspend fun invoke(): Any? =
        when (mode) {
            0 -> fetchChapters()
            else -> fetchDetails()
        }

    private suspend fun fetchChapters(): List<SourceChapter> {
        val sourceManga = seedManga.toSManga()
        // Falls back to getMangaUpdate when the chapter list fails or comes back empty.
        val chapters =
            runCatching {
                source.fetchChapterList(sourceManga).toBlocking().first()
            }.getOrElse {
                // This fallback is not wrapped, so if getMangaUpdate also throws, that exception
                // leaves fetchChapters. If it returns no chapters, the ifEmpty below calls
                // getMangaUpdate a second time.
                source.getMangaUpdate(sourceManga, emptyList(), false, true).chapters
            }.ifEmpty {
                runCatching {
                    source.getMangaUpdate(sourceManga, emptyList(), false, true).chapters
                }.getOrDefault(emptyList())
            }
        return chapters.map {
            SourceChapter(
                sourceId = source.id,
                mangaUrl = seedManga.url,
                url = it.url,
                name = it.name,
                chapterNumber = it.chapter_number,
                scanlator = it.scanlator,
                uploadedAtEpochMillis = it.date_upload.takeIf { date -> date > 0 },
            )
        }
    }

    private suspend fun fetchDetails(): SourceManga {
        val sourceManga = seedManga.toSManga()
        val details =
            runCatching {
                source.fetchMangaDetails(sourceManga).toBlocking().first()
            }.getOrElse {
                source.getMangaUpdate(sourceManga, emptyList(), true, false).manga
            }
        // The sourceId always comes from the converted record. For example, a record with title ""
        // and author null keeps the seed's title and author, while a non-blank url replaces the
        // seed url.
        val record = details.toMangaRecord(source.id)
        // Blank or missing values keep what the seed manga already had.
        return SourceManga(
            sourceId = record.sourceId,
            url = record.url.ifBlank { seedManga.url },
            title = record.title.ifBlank { seedManga.title },
            thumbnailUrl = record.thumbnailUrl ?: seedManga.thumbnailUrl,
            description = record.description ?: seedManga.description,
            author = record.author ?: seedManga.author,
            artist = record.artist ?: seedManga.artist,
            status = record.status ?: seedManga.status,
        )
    }
}
