/*
 * Robolectric tests that give the application's container the url and token of an AniListStub
 * started per test, then drive the container's AniList client. The first test checks a search and
 * a saved entry read back from the list. The second sets an app language and checks that a search
 * and the trending browse section still return results when that language is passed as the locale.
 */
package app.anilist2

import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.library.BROWSE_SECTION_TRENDING
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.anilist.AniListStub

@RunWith(RobolectricTestRunner::class)
class AniListClientTest {
    @Test
    fun aSearchAndASaveGoThroughTheContainersClientToTheStandIn() = runBlocking {
        AniListStub.start().use { stub ->
            val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
            container.settings.setAniListEndpoint(stub.url)
            // commit writes synchronously, unlike apply, so the token is stored before the client
            // makes its first call.
            container.session.sharedPreferences.edit().putString("anilist.access.token", stub.token).commit()
            val client = container.aniListClient

            // every title that starts with the words, most popular first
            val found = client.searchMangaByQuery("stairway", 1, 50, null, false)
            // This asks for page 1 with up to 50 results and expects the stub's three matches in
            // this order.
            assertEquals(listOf(101, 102, 113), found.media.map { it.id })
            assertEquals("Stairway of Stars", found.media[0].title.english)

            // a new entry, score in the viewer's 10-point format; the list answers it afterwards
            val saved = client.saveMediaListEntry(null, 104, ListStatus.CURRENT, 5, 7.0, null, null, listOf("Read Later"), null, null)
            assertEquals(listOf("Read Later"), saved.customLists)
            // The list is read back in POINT_100, so the 7.0 saved in the 10-point format has to
            // come back as 70.0.
            val entry = client.getMangaListEntries(null, 1, SortOrder.POINT_100).single { it.first.id == 104 }.second
            assertEquals(Triple(ListStatus.CURRENT, 5, 70.0), Triple(entry.status, entry.progress, entry.score))
        }
    }

    @Test
    fun browseAndSearchInAnotherAppLanguageStillSendTheStoredToken() = runBlocking {
        AniListStub.start().use { stub ->
            val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
            container.settings.setAniListEndpoint(stub.url)
            container.session.sharedPreferences.edit().putString("anilist.access.token", stub.token).commit()
            // The language is committed before currentLanguage is read, so the locale below
            // reflects it.
            container.settings.prefs.edit().putString("app.language", "es").commit()
            // the locale browse passes (PageRepository, BrowseLandingLoader) is the app language, not a token
            val locale = container.localeSource.currentLanguage()
            // The same three ids as in the first test are expected, so the locale does not change
            // which media the stub returns.
            assertEquals(listOf(101, 102, 113), container.aniListClient.searchMangaByQuery("stairway", 1, 50, locale, false).media.map { it.id })
            // Only non-emptiness is checked for the trending section.
            assertTrue(container.aniListClient.fetchBrowseSection(locale, BROWSE_SECTION_TRENDING, 1, false).isNotEmpty())
        }
    }
}
