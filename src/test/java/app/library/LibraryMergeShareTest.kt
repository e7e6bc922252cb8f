/*
 * Drives MainViewModel against an AniListStub through three flows: signing in with a local
 * library, signing in with an empty one, and sharing chosen titles as a file. Each test points the
 * container's settings at the stub's URL before it builds a view model, and seeds tracked titles
 * with localLibrary. It waits with until, because loading, syncing and sharing finish later on the
 * main looper. Before each test the FileProvider roots are cleared, so the share's content URI
 * resolves inside that test's data folder.
 */
package app.library

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.renvono.host.clearFileProviderRoots
import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.compose.CallbackAction
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.anilist.AniListStub

/** Jobs 3.4 (connecting AniList: the merge prompt, or the viewer's list) and 4.9 (the batch share), against the AniList stand-in. */
@RunWith(RobolectricTestRunner::class)
class LibraryMergeShareTest {
    /**
     * Read through a getter on every access, so each use reaches the application of the test that
     * is running.
     */
    private val container get() = ApplicationProvider.getApplicationContext<RenvonoApplication>().container

    /** The local library tracks these titles (as the details page's status picker does). */
    private fun localLibrary(viewModel: MainViewModel, vararg ids: Int) = runBlocking {
        ids.forEach { id ->
            viewModel.uiState.update { it.copy(selectedMedia = container.aniListClient.getMangaById(id, null), editStatus = ListStatus.CURRENT) }
            viewModel.updateTrackingStatus()
        }
        // loadLibrary is called again on every poll, so the saves are picked up even if they
        // finish after the first load.
        until { viewModel.loadLibrary(); viewModel.uiState.value.libraryItems.size == ids.size }
    }

    @Test
    fun aSignInWithALocalLibraryAsksToMergeAndKeepLocalSendsItsTitlesToAniList() = AniListStub.start().use { stub ->
        container.settings.setAniListEndpoint(stub.url)
        val viewModel = MainViewModel(container)
        localLibrary(viewModel, 106)
        // The login must be started first, because the second test shows that a redirect without a
        // started login is refused.
        viewModel.startAniListLogin(container.appContext)
        viewModel.handleAuthRedirect(Uri.parse("renvono://auth/anilist#access_token=${stub.token}"))
        // The prompt appears because the local library already holds title 106, and the mode stays
        // LOCAL until a choice is made.
        assertTrue(viewModel.uiState.value.showAniListMergePrompt)
        assertEquals(LibraryMode.LOCAL, viewModel.uiState.value.libraryMode)
        CallbackAction(23, viewModel).invoke()
        until { viewModel.uiState.value.libraryMode == LibraryMode.ANILIST && !viewModel.uiState.value.isLoading }
        // The stub's list is read with the same token, so the library can be checked to show
        // exactly what AniList holds, including the local title.
        val onAniList = runBlocking { container.aniListClient.getMangaListEntries(stub.token, null, null) }.map { it.first.id }
        assertTrue(106 in onAniList)
        assertEquals(onAniList.sorted(), viewModel.uiState.value.libraryItems.map { it.media.id }.sorted())
    }

    @Test
    fun aSignInWithAnEmptyLibraryLoadsTheViewersListAndItsSyncTimeComesBackAtTheNextStart() = AniListStub.start().use { stub ->
        container.settings.setAniListEndpoint(stub.url)
        val viewModel = MainViewModel(container)
        val redirect = Uri.parse("renvono://auth/anilist#access_token=${stub.token}")
        // No login was started, so the redirect returns false and nothing changes.
        assertFalse(viewModel.handleAuthRedirect(redirect))
        assertEquals(LibraryMode.LOCAL, viewModel.uiState.value.libraryMode)
        viewModel.startAniListLogin(container.appContext)
        viewModel.handleAuthRedirect(redirect)
        // With an empty local library there is no prompt, and the mode switches to ANILIST at
        // once.
        assertEquals(LibraryMode.ANILIST, viewModel.uiState.value.libraryMode)
        val onAniList = runBlocking { container.aniListClient.getMangaListEntries(stub.token, null, null) }.map { it.first.id }
        until { viewModel.uiState.value.libraryItems.map { it.media.id }.sorted() == onAniList.sorted() && !viewModel.uiState.value.isSyncingLibrary }
        val syncedAt = viewModel.uiState.value.librarySyncedAtEpochMillis
        assertTrue(syncedAt > 0)
        // A fresh MainViewModel on the same container reads the same sync time, so the value is
        // stored and not only kept in memory.
        assertEquals(syncedAt, MainViewModel(container).uiState.value.librarySyncedAtEpochMillis)
    }

    @Test
    fun theBatchShareOffersARecommendationsFileOfTheChosenTitles() = AniListStub.start().use { stub ->
        container.settings.setAniListEndpoint(stub.url)
        val viewModel = MainViewModel(container)
        // Three titles are tracked but only 102 and 106 are selected, so 105 must be left out of
        // the file.
        localLibrary(viewModel, 102, 106, 105)
        viewModel.toggleSelectedId(106)
        viewModel.toggleSelectedId(102)
        // A real Activity is needed because the share starts a chooser from it, and the shadow
        // records that chooser.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.shareLibraryBatch("Night picks", activity)
        var chooser: Intent? = null
        until { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/vnd.renvono.recommendations+json", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is read back through the content resolver, which resolves the FileProvider URI.
        val file = JSONObject(activity.contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) })
        assertEquals("renvono.recommendations", file.getString("type"))
        val items = file.getJSONArray("items")
        assertEquals(setOf(102, 106), (0 until items.length()).map { items.getJSONObject(it).getInt("mediaId") }.toSet())
    }

    /** FileProvider keeps an authority's roots in a static cache, and each test's app has its own data folder: forgotten before a share. */
    @Before fun forgetFileProviderRoots() = clearFileProviderRoots()

    private fun until(done: suspend () -> Boolean) {
        // Each poll runs the check, then idles the main looper so posted work can run, then sleeps
        // 25 ms. With 200 tries that is about 5 s before the test fails.
        repeat(200) { if (runBlocking { done() }) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        throw AssertionError("timed out")
    }
}
