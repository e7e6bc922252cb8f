/*
 * Runs the view model's app update check and its extension index fetch against ReleaseStub and
 * ExtensionRepoStub servers, which are closed after each test. check points the update endpoint at
 * a URL, clears the previous message and waits for a new one with no check in progress. This lets
 * several checks run in sequence on one view model. The extension test loads a two-entry index,
 * then asks for a missing index and expects the error while the earlier list is kept.
 */
package app.library

import androidx.test.core.app.ApplicationProvider
import com.renvono.app.RenvonoApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.extrepo.ExtensionRepoStub
import stubs.release.ReleaseStub
import java.util.concurrent.TimeUnit

/** RefreshStatusJob through the view model: the app update check's three outcomes, the extension index and a wrong address. */
@RunWith(RobolectricTestRunner::class)
class RefreshStatusJobTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    /**
     * The servers and the view model are created when JUnit builds the instance for each test
     * method; stop closes both servers afterwards.
     */
    private val releases = ReleaseStub.start()
    private val repo = ExtensionRepoStub.start()
    private val viewModel = MainViewModel(app.container)

    @After fun stop() { releases.close(); repo.close() }

    private fun until(done: () -> Boolean) {
        // Makes up to 200 tries, each advancing the main looper by 50 ms and sleeping 10 ms. On
        // failure the message reports the last uiState message.
        repeat(200) { if (done()) return; ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        throw AssertionError("timed out: ${viewModel.uiState.value.message}")
    }

    private fun check(endpoint: String): String? {
        app.container.settings.setAppUpdateEndpoint(endpoint)
        // Clearing the message first means the wait below only sees this check's result, not an
        // earlier one's.
        viewModel.uiState.value = viewModel.uiState.value.copy(appUpdateMessage = null)
        viewModel.checkForAppUpdate(false)
        until { viewModel.uiState.value.appUpdateMessage != null && !viewModel.uiState.value.appUpdateCheckInProgress }
        return viewModel.uiState.value.appUpdateMessage
    }

    @Test
    fun updateCheckOffersANewerReleaseOnlyAndSaysWhenItFails() {
        // The first check runs against the latest-release URL and must offer 3.1.0.
        assertEquals("Update available: 3.1.0", check(releases.latestUrl))
        // After a successful check, a positive time is stored under this key.
        val checkedAt = app.container.settings.prefs.getLong("app.update.last.check.at", 0)
        assertTrue(checkedAt > 0)
        // A release that is not newer gives this message instead of an offer.
        assertEquals("You are on the latest version.", check(releases.url + "releases/current.json"))
        // This endpoint must make the check fail.
        assertEquals("Could not check for updates.", check(releases.url + "releases/none.json"))
        // a failed check keeps the last check's time and the release it found
        assertEquals(30, viewModel.uiState.value.appUpdateInfo?.versionCode)
        // Uses >= so the time may stay at the earlier value; the failure must not move it back.
        assertTrue(app.container.settings.prefs.getLong("app.update.last.check.at", 0) >= checkedAt)
    }

    @Test
    fun loadsTheIndexAndShowsAWrongAddressesError() {
        viewModel.setExtensionRepositoryUrl(repo.indexUrl)
        viewModel.fetchExtensionRepo(false)
        // Waits until searching has stopped and the list has entries.
        until { !viewModel.uiState.value.extensionSearchActive && viewModel.uiState.value.extensions.isNotEmpty() }
        assertEquals("Loaded 2 extensions.", viewModel.uiState.value.message)

        // Same folder as the index but a different file, so the server answers 404.
        viewModel.setExtensionRepositoryUrl(repo.indexUrl.substringBeforeLast('/') + "/missing.json")
        viewModel.fetchExtensionRepo(false)
        until { !viewModel.uiState.value.extensionSearchActive && viewModel.uiState.value.message != null }
        assertEquals("Failed to fetch extension index: HTTP 404", viewModel.uiState.value.message)
        // The failed fetch keeps the two extensions that were already loaded.
        assertEquals(2, viewModel.uiState.value.extensions.size)
    }
}
