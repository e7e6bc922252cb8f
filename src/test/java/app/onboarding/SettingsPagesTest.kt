/*
 * Launches MainActivity with onboarding marked as done, opens a settings page from the settings
 * tab and taps its controls through the Screen helper. Each change is checked in stored
 * preferences, in the view model's uiState, on the window or on screen. Tests that need a network
 * start AniListStub or ReleaseStub and add them to stubs, which stop closes after the test. tap
 * idles 100 ms after each tap, and waitFor polls for results that arrive asynchronously.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import androidx.core.view.WindowCompat
import app.anilist.AnilistTitleLanguage
import app.library.DockAlignment
import com.renvono.app.MainActivity
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.anilist.AniListStub
import stubs.release.ReleaseStub

/** The settings pages through the main screen: each opens from the settings tab and a change on it takes effect. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    /**
     * A getter, so every read fetches the application of the running test.
     */
    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<RenvonoApplication>()
    private val prefs get() = app.container.settings.prefs
    /**
     * Servers started by a test; stop closes them after it.
     */
    private val stubs = mutableListOf<AutoCloseable>()
    /**
     * Set by open, so each test must call open before it uses controller.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stop() = stubs.forEach { it.close() }

    /**
     * Substring match, so text inside a longer label, such as a count, still counts as shown.
     */
    private fun shows(text: String) = Screen.shown().any { it.contains(text) }

    private fun tap(text: String) {
        Screen.tap(text)
        Screen.idle(100)
    }

    private fun waitFor(what: () -> Boolean) {
        // Makes 60 polls, idling 50 ms each time. If the condition never holds, the final
        // assertTrue reports everything on screen.
        repeat(60) { if (what()) return; Screen.idle(50) }
        assertTrue(Screen.shown().toString(), what())
    }

    /** The main screen after onboarding, on the settings page named. */
    private fun open(page: String): MainActivity {
        // commit writes synchronously, so the flag is saved before the activity starts and skips
        // onboarding.
        prefs.edit().putBoolean("onboarding.completed", true).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Lets the first composition run before any tap.
        Screen.idle(0)
        tap("Settings")
        // "Custom lists" appearing marks the settings tab as loaded before the page is chosen.
        waitFor { shows("Custom lists") }
        tap(page)
        return controller.get()
    }

    @Test
    fun themeAndStatusBarApplyToTheWindow() {
        val activity = open("Appearance")
        tap("Dark")
        assertEquals("DARK", prefs.getString("app.theme.mode", null))
        val bars = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // In the dark theme the status bar is not set to light appearance; the Light tap below
        // turns it on.
        assertFalse(bars.isAppearanceLightStatusBars)
        tap("Light")
        assertTrue(bars.isAppearanceLightStatusBars)
        tap("Show Android status bar")
        assertTrue(prefs.getBoolean("layout.show.app.status.bar", false))
        // With the app's status bar option on, the view model no longer hides the system bars.
        assertFalse(activity.viewModel.value.uiState.value.hideSystemBars)
    }

    @Test
    fun dockPositionAndCameraCutoutAreStoredAndShown() {
        val activity = open("Appearance")
        tap("End")
        assertEquals("END", prefs.getString("layout.dock.alignment", null))
        assertEquals(DockAlignment.END, activity.viewModel.value.uiState.value.dockAlignment)
        tap("Ignore camera cutout")
        assertTrue(prefs.getBoolean("layout.ignore.display.cutout", false))
        assertTrue(activity.viewModel.value.uiState.value.layoutEnabled)
    }

    @Test
    fun languageAppliesAtOnceAndKeepsThePage() {
        val activity = open("Languages")
        tap("Spanish")
        assertEquals("es", prefs.getString("app.language", null))
        // The view model picks up the new language at once, without a restart.
        assertEquals("es", activity.viewModel.value.uiState.value.appLanguage.code)
        // The page stays open and reads in Spanish.
        assertTrue(shows("Idioma de la app"))
    }

    @Test
    fun libraryModeChipsStoreTheModeAndAccountPreferencesWaitForASignIn() {
        val activity = open("Library")
        tap("AniList")
        assertEquals("ANILIST", prefs.getString("library.mode", null))
        // In ANILIST mode without a token, the account preferences ask for a sign-in instead.
        assertTrue(shows("Connect AniList to change account preferences."))
        tap("Native")
        // Still ROMAJI: in AniList mode while signed out, the Native chip changes nothing.
        assertEquals(AnilistTitleLanguage.ROMAJI, activity.viewModel.value.uiState.value.anilistTitleLanguage)
        tap("Local")
        assertEquals("LOCAL", prefs.getString("library.mode", null))
        tap("Native")
        // In LOCAL mode the same chip does set the title language.
        assertEquals(AnilistTitleLanguage.NATIVE, activity.viewModel.value.uiState.value.anilistTitleLanguage)
    }

    @Test
    fun libraryViewReaderModeAndPageGapsAreStored() {
        open("Library")
        tap("List")
        assertEquals("LIST", prefs.getString("library.view.mode", null))
        tap("Whole cover")
        assertTrue(prefs.getBoolean("library.show.whole.covers", false))
        // Back returns to the settings list so the Reader page can be opened.
        controller.get().onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        tap("Reader")
        tap("Webtoon")
        assertEquals("WEBTOON", prefs.getString("reader.mode", null))
        tap("Large gaps")
        // "Large gaps" stores the top level, 3.
        assertEquals(3, prefs.getInt("reader.page.gap.level", 0))
    }

    @Test
    fun cachePageShowsSizesAndClearAllEmptiesThem() {
        // Seeds 2048 bytes of reader pages, expected to show as 2.0 KB, plus an HTTP cache entry;
        // Clear all must delete both.
        val pages = File(app.cacheDir, "reader_pages").apply { mkdirs() }
        File(pages, "1.jpg").writeBytes(ByteArray(2048))
        File(app.cacheDir, "source-http").apply { mkdirs() }.resolve("entry").writeBytes(ByteArray(10))
        open("Downloads")
        waitFor { shows("2.0 KB") }
        tap("Clear all")
        // Either the message or the file's removal ends the wait. The asserts below then require
        // both files to be gone.
        waitFor { shows("Cache cleared") || !File(pages, "1.jpg").exists() }
        assertFalse(File(pages, "1.jpg").exists())
        assertFalse(File(app.cacheDir, "source-http/entry").exists())
    }

    @Test
    fun signInStoresTheTokenAndTheProfileShowsTheStandInsStatisticsAndSignOutForgetsIt() {
        val aniList = AniListStub.start().also { stubs += it }
        app.container.settings.setAniListEndpoint(aniList.url)
        app.container.settings.setAniListClientId("stub-client")
        open("AniList")
        tap("Connect")
        // the browser: the sign-in page's link comes back to the activity
        val signIn = shadowOf(app).nextStartedActivity
        // The sign-in opens AniList's authorize page carrying the configured client id.
        assertTrue(signIn.data.toString().startsWith("https://anilist.co/api/v2/oauth/authorize?client_id=stub-client"))
        // Reads the stub's sign-in page and takes the first href that uses the app's scheme, which
        // is the redirect a browser would follow back.
        val back = Regex("href=\"(renvono://[^\"]+)\"").find(java.net.URL(aniList.signInUrl).readText())!!.groupValues[1]
        // Delivers that link to the running activity as a new VIEW intent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back)))
        waitFor { shows("Signed in as stub_reader") }
        // The session must now hold exactly the token the stub issued.
        assertEquals(aniList.token, app.container.session.accessToken)
        controller.get().onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        tap("Profile")
        waitFor { shows("Top genres") }
        // The stub's profile data is expected to give six manga, three of them in Adventure.
        assertTrue(shows("6 manga"))
        assertTrue(shows("Adventure · 3"))
        // Sign out: the token goes and the app no longer counts as signed in
        controller.get().onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        tap("AniList")
        tap("Sign out")
        waitFor { shows("Connect") }
        assertEquals(null, app.container.session.accessToken)
        // After sign out, both the stored token and the view model's signed-in flag are cleared.
        assertFalse(controller.get().viewModel.value.uiState.value.loggedIn)
    }

    @Test
    fun aboutReplaysTheTutorial() {
        open("About")
        // The tutorial is not on screen before the replay.
        assertFalse(shows("Library mode"))
        tap("Replay tutorial")
        assertTrue(shows("Library mode"))
        tap("Next")
        tap("Next")
        // Two Next taps take the replayed tutorial to its "Quick tour" step.
        assertTrue(shows("Quick tour"))
    }

    @Test
    fun updateCheckFindsTheNewerReleaseAndStartsItsInstall() {
        // Clears FileProvider's cached roots, because this test shares the downloaded APK through
        // a content URI.
        com.renvono.host.clearFileProviderRoots()
        val releases = ReleaseStub.start().also { stubs += it }
        app.container.settings.setAppUpdateEndpoint(releases.latestUrl)
        open("About")
        tap("Check for updates")
        waitFor { shows("Update available: 3.1.0") }
        // Scrolls the button into view before tapping it.
        Screen.scroll("Download update")
        tap("Download update")
        var install: Intent? = null
        // The ?: keeps the first intent found, because nextStartedActivity removes each intent it
        // returns.
        waitFor { install = install ?: shadowOf(app).nextStartedActivity; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The APK is exposed under the file provider's app_update path.
        assertEquals("content://com.renvono.app.fileprovider/app_update/renvono-3.1.0.apk", install!!.data.toString())
        // The bytes on disk must equal the stub's APK, so the download must be complete and
        // unchanged.
        assertTrue(File(app.cacheDir, "app_update/renvono-3.1.0.apk").readBytes().contentEquals(releases.apk))
    }
}
