// Stands in for the extension source API (eu.kanade.tachiyomi.source), which no registry serves:
// only the members the app calls.
package eu.kanade.tachiyomi.source

import eu.kanade.tachiyomi.source.model.MangaUpdate
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import rx.Observable

/** One source of an installed extension. */
interface Source {
    val id: Long
    val name: String
    val lang: String

    fun fetchMangaDetails(manga: SManga): Observable<SManga>

    fun fetchChapterList(manga: SManga): Observable<List<SChapter>>

    fun getPageList(chapter: SChapter): List<Page>

    /** Details and/or chapters in one call; by default through the two fetch calls. */
    suspend fun getMangaUpdate(manga: SManga, chapters: List<SChapter>, fetchDetails: Boolean, fetchChapters: Boolean): MangaUpdate =
        MangaUpdate(
            if (fetchDetails) fetchMangaDetails(manga).toBlocking().first() else manga,
            if (fetchChapters) fetchChapterList(manga).toBlocking().first() else chapters,
        )
}
