/*
 * Installs an extension whose search returns three titles, then runs SourceBindingJob for a media
 * whose English title is "Blue Harbor". It checks that the job picks the exactly matching result,
 * loads its single chapter and stores the binding in the database. It also checks that the
 * repository can list that chapter's pages. HarborSource hands back fixed data through
 * Observable.just, so the only wait needed is for the view model's chapter load.
 */
package app.library

import com.renvono.host.installFakeExtension
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import com.renvono.app.RenvonoApplication
import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class SourceBindingJobTest {
    /** An extension source: three search results, one chapter each. */
    private class HarborSource : CatalogueSource {
        override val id = 11L
        override val name = "Harbor Scans"
        override val lang = "en"
        override fun getFilterList() = FilterList()
        /**
         * Ignores page, query and filters. Every search returns the same three titles, with URLs
         * built from the lowercased, hyphenated names, for example "/blue-harbor". hasNextPage is
         * false.
         */
        override fun fetchSearchManga(page: Int, query: String, filters: FilterList) = Observable.just(
            MangasPage(listOf("Blue Harbor Side Story", "Blue Harbor", "Red Key").map { name ->
                SManga.create().apply { url = "/" + name.lowercase().replace(' ', '-'); title = name }
            }, false),
        )
        override fun fetchMangaDetails(manga: SManga): Observable<SManga> = Observable.just(manga)
        /**
         * Returns one chapter per manga, at the manga's URL plus "/1", numbered 1.
         */
        override fun fetchChapterList(manga: SManga): Observable<List<SChapter>> =
            Observable.just(listOf(SChapter.create().apply { url = manga.url + "/1"; name = "Chapter 1"; chapter_number = 1f }))
        /**
         * The image URL is already filled in, so the final assertion can compare it directly.
         */
        override fun getPageList(chapter: SChapter) = listOf(Page(0, chapter.url + "/p1", "http://127.0.0.1/p1.png"))
    }

    @Test
    fun pickingASourceBindsItsBestMatchAndLoadsItsChapters() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        installFakeExtension(app, "app.ext.harbor", HarborSource())
        // single() also asserts that this extension is the only installed source.
        val source = app.container.sourceRepository.all().single()
        val media = AnilistMedia(
            7, null, AnilistTitle("Aoi Minato", null, null, "Blue Harbor"), null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        val viewModel = MainViewModel(app.container)
        viewModel.uiState.update { it.copy(selectedMedia = media) }

        // Takes a fresh id from nextRequestId and runs the job on the test thread.
        SourceBindingJob(viewModel, media, source, viewModel.nextRequestId()).run()
        // Waits at most about two seconds (100 × 20 ms) while chapters are loading. Unlike the
        // until helpers elsewhere it does not fail on timeout, so a stuck load shows up in the
        // assertions below.
        repeat(100) { if (viewModel.uiState.value.isChaptersLoading) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }

        val state = viewModel.uiState.value
        // the exact title wins over the one that only contains it
        assertEquals(listOf("exact title"), state.sourceMatches.single().reasons)
        assertEquals("/blue-harbor", state.selectedSourceManga?.url)
        assertEquals(listOf("/blue-harbor/1"), state.sourceChapters.map { it.url })
        // Read from the database, so the binding must be stored and not only held in uiState.
        assertEquals("/blue-harbor", app.container.database.sourceDao().getBinding(7)?.mangaUrl)
        // Passes a new HarborSource; its page list is fixed, so using a different instance does
        // not change the result.
        val pages = app.container.sourceRepository.loadPages(state.sourceChapters.single(), HarborSource(), this, source)
        assertEquals(listOf("http://127.0.0.1/p1.png"), pages.map { it.imageUrl })
    }
}
