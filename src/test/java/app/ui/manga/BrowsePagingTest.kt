/*
 * Tests the browse search's query rules and paging against an AniListStub that is started before
 * each test and closed after it. Queries go straight through viewModel.aniListRepo.queryPage with
 * the current uiState and a page number, so the filter fields set through updateUi are what narrow
 * the results. The paging test first seeds the state as a finished first search would leave it,
 * then invokes the end-of-list action. It checks that page 2 is appended, that no more pages
 * remain, and that the search key is unchanged.
 */
package app.ui.manga

import androidx.test.core.app.ApplicationProvider
import app.library.MainViewModel
import app.library.ViewModelCallback
import app.search.searchKey
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.anilist.AniListStub

/** The browse search's rules against the AniList stand-in: the filter panel's criteria narrow it, its end loads the next page. */
@RunWith(RobolectricTestRunner::class)
class BrowsePagingTest {
    private lateinit var stub: AniListStub
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Before fun start() {
        stub = AniListStub.start()
        app.container.settings.setAniListEndpoint(stub.url)
    }

    @After fun stop() = stub.close()

    @Test
    fun theFilterPanelsGenreFormatAndYearNarrowASearch() = runBlocking {
        val viewModel = MainViewModel(app.container)
        viewModel.updateUi { it.copy(searchQuery = "no") }
        // The query is rerun on every call, so each call reflects the most recent updateUi.
        fun titles() = runBlocking { viewModel.aniListRepo.queryPage(viewModel.uiState.value, 1) }.media.map { it.title.userPreferred }
        // containsAll is used because the text "no" may match more titles than these three.
        assertTrue(titles().containsAll(listOf("Hoshi no Kaidan", "Kaze no Yuubinya", "Hoshi no Kaidan Gaiden")))
        viewModel.updateUi { it.copy(browseGenres = setOf("Fantasy"), browseFormat = "MANGA") }
        // Genre and format together narrow the results to two titles.
        assertEquals(setOf("Hoshi no Kaidan", "Hoshi no Kaidan: Yoru"), titles().toSet())
        viewModel.updateUi { it.copy(browseYear = 2020) }
        // Adding the year leaves only the one title from 2020.
        assertEquals(listOf("Hoshi no Kaidan: Yoru"), titles())
    }

    @Test
    fun aLandingSectionOpensWithTheFilterPanelsTagsAndStaffNameCleared() {
        val viewModel = MainViewModel(app.container)
        viewModel.updateUi { it.copy(browseTags = setOf("Space"), browseStaffName = "Nobody") }
        ViewModelCallback(3, viewModel).invoke()
        // A full page of 50 comes back, which shows that the tag and staff name set above no
        // longer restrict the query.
        assertEquals(50, runBlocking { viewModel.aniListRepo.queryPage(viewModel.uiState.value, 1) }.media.size)
    }

    @Test
    fun theListsEndLoadsTheNextPageOnlyWhileMoreExist() {
        val viewModel = MainViewModel(app.container)
        // A long search (every title, most trending first): its first page of 50, as the search leaves it.
        viewModel.updateUi { it.copy(browseSort = "TRENDING_DESC") }
        val first = runBlocking { viewModel.aniListRepo.queryPage(viewModel.uiState.value, 1) }
        viewModel.updateUi {
            // These fields match what a finished first search leaves, so the action sees page 1
            // and knows that more pages exist.
            it.copy(browseSearched = true, searchResults = first.media, browseResultsPage = 1, browseResultsHasMore = first.hasNextPage)
        }
        assertEquals(50, first.media.size)
        // The key is captured to prove that loading more results does not change which search the
        // results belong to.
        val key = searchKey(viewModel.uiState.value)

        ViewModelAction(6, viewModel).invoke()
        var waits = 0
        // The loop polls until the list grows past 50, up to 200 times at 10 ms each, idling the
        // main looper each time.
        while (viewModel.uiState.value.searchResults.size == 50 && waits++ < 200) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        val state = viewModel.uiState.value
        val all = state.searchResults.size
        assertTrue(all > 50 && state.searchResults.any { it.title.userPreferred == "Umibe no Tegami 1" })
        assertEquals(2, state.browseResultsPage)
        // More than 50 results with no further page means the stub's sorted list fits within two
        // pages.
        assertFalse(state.browseResultsHasMore)
        assertEquals(key, searchKey(state))

        // With no more pages the end loads nothing.
        ViewModelAction(6, viewModel).invoke()
        ShadowLooper.idleMainLooper()
        // browseResultsHasMore is false, so the second invocation adds nothing and the size stays
        // the same.
        assertEquals(all, viewModel.uiState.value.searchResults.size)
    }
}
