/*
 * Runs the extension lifecycle through MainViewModel's public calls against ExtensionRepoStub, a
 * local repository serving an index and packages. It then uses the installed source to search a
 * title, bind a match, and fetch page images from MangaSiteStub. Every action completes
 * asynchronously, so until gives runInstallerUntil the view model's message and a condition to
 * wait for. JUnit makes a new instance for each test, so each test gets its own stub and view
 * model, and stop closes the stub afterwards. installHarbor is the shared setup.
 */
package app.extensions

import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.renvono.host.clearFileProviderRoots
import com.renvono.host.runInstallerUntil
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.extrepo.ExtensionRepoStub
import stubs.mangasite.MangaSiteStub
import app.anilist.ReaderPage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows

/** The extension jobs through the view model: repository URL, index, install, sources, enable, update, uninstall; then a title's sources. */
@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    private val repo = ExtensionRepoStub.start()
    private val viewModel = MainViewModel(app.container)

    /** FileProvider keeps an authority's roots in a static cache, and each test's app has its own data folder. */
    @Before fun forgetFileProviderRoots() = clearFileProviderRoots()

    @After fun stop() = repo.close()

    /**
     * Waits through runInstallerUntil until done holds, passing the current status message along.
     */
    private fun until(done: () -> Boolean) = runInstallerUntil(app, { viewModel.uiState.value.message }, done)

    private fun installHarbor() {
        viewModel.setExtensionRepositoryUrl(repo.indexUrl)
        viewModel.fetchExtensionRepo(false)
        until { viewModel.uiState.value.extensions.isNotEmpty() }
        // The extension is picked by package name rather than by list position, because the index
        // lists two extensions.
        viewModel.installExtension(viewModel.uiState.value.extensions.first { it.packageName == ExtensionRepoStub.PACKAGE })
        // The install is finished only when its source shows and no install request is pending.
        until { viewModel.uiState.value.installedSources.isNotEmpty() && viewModel.uiState.value.extensionInstallRequest == null }
    }

    @Test
    fun repositoryIndexInstallEnableUpdateAndUninstall() {
        installHarbor()
        val state = viewModel.uiState.value
        // The repository URL is stored in prefs under "extension.repository.url".
        assertEquals(repo.indexUrl, app.container.settings.prefs.getString("extension.repository.url", null))
        assertEquals(listOf("Tachiyomi: Harbor Scans", "Tachiyomi: Lantern Comics"), state.extensions.map { it.name })
        // The status reads "Updated ... to 1.4.1" even after the first install.
        assertEquals("Updated Tachiyomi: Harbor Scans to 1.4.1.", state.status)
        val harbor = state.installedSources.single()
        assertEquals("Harbor Scans" to ExtensionRepoStub.PACKAGE, harbor.name to harbor.packageName)
        // The icon URL ends in "/icon/<package>.png".
        assertTrue(viewModel.extensionIconUrl(state.extensions.first()).endsWith("/icon/${ExtensionRepoStub.PACKAGE}.png"))

        viewModel.setSourceEnabled(harbor, false)
        runBlocking { viewModel.loadInstalledSources() }
        // The switch takes effect on reload: with harbor disabled, installedSources comes back
        // empty.
        assertEquals(emptyList<Any>(), viewModel.uiState.value.installedSources)
        // Re-enabled so that the update below has a visible source.
        viewModel.setSourceEnabled(harbor, true)

        // publish() makes the stub serve the next version, with versionCode 2 and version name
        // 1.4.2.
        repo.publish()
        viewModel.fetchExtensionRepo(false)
        until { viewModel.uiState.value.extensions.first().versionCode == 2 }
        viewModel.installExtension(viewModel.uiState.value.extensions.first())
        until { viewModel.uiState.value.status == "Updated Tachiyomi: Harbor Scans to 1.4.2." }

        viewModel.uninstallExtension(ExtensionRepoStub.PACKAGE)
        until { viewModel.uiState.value.allInstalledSources.isEmpty() }
        // Uninstalling also empties the source repository's map by package, not only the view
        // model's list.
        assertTrue(app.container.sourceRepository.sourcesByPackage.isEmpty())
    }

    @Test
    fun findsATitlesSourcesBindsAMatchAndLoadsItsChapters() {
        installHarbor()
        // The third title field, "Stairway of Stars", is the name the stub site lists.
        val media = AnilistMedia(
            101, null, AnilistTitle("Hoshi no Kaidan", "Hoshi no Kaidan", "Stairway of Stars", ""), null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        viewModel.uiState.update { it.copy(selectedMedia = media) }
        viewModel.findSources()
        until { !viewModel.uiState.value.isSourceSearching }
        val match = viewModel.uiState.value.sourceMatches.single()
        // The single match gives "exact title" as its only reason.
        assertEquals("Stairway of Stars" to listOf("exact title"), match.manga.title to match.reasons)

        viewModel.selectMatch(match)
        until { viewModel.uiState.value.sourceChapters.isNotEmpty() && !viewModel.uiState.value.isChaptersLoading }
        val state = viewModel.uiState.value
        assertEquals("Mori Aki", state.selectedSourceManga?.author)
        assertEquals((1..4).map { "Chapter $it" }, state.sourceChapters.map { it.name })
        // The binding is stored under media id 101 with the source's manga URL.
        assertEquals("/stairway-of-stars", runBlocking { app.container.database.sourceDao().getBinding(101) }?.mangaUrl)
    }

    @Test
    fun aPageImageThatFailsOnceIsFetchedAgain() {
        installHarbor()
        // installHarbor leaves exactly one source, so single() holds.
        val source = app.container.sourceRepository.all().single()
        val site = MangaSiteStub.start()
        val page = ReaderPage(0, "${site.url}img/stairway-of-stars/1/1.png", null, emptyMap())
        val first = runBlocking { app.container.sourceRepository.resolvePage(source, page) }
        // failOnce makes the next request for that path fail once, and the stub removes the entry
        // once it has been used.
        site.failOnce.add("img/stairway-of-stars/1/1.png")
        val retried = runBlocking { app.container.sourceRepository.resolvePage(source, page) }
        assertTrue(site.failOnce.isEmpty())
        // The retry inside resolvePage succeeds, and the bytes match the first fetch.
        assertArrayEquals(first, retried)

        // a page that fails both times: the second failure, with the first attached to it
        val missing = ReaderPage(2, "${site.url}img/none.png", null, emptyMap())
        val error = assertThrows(PageHttpException::class.java) { runBlocking { app.container.sourceRepository.resolvePage(source, missing) } }
        // When both tries fail, the thrown PageHttpException is the second one, with the first
        // attached as suppressed.
        assertEquals(listOf(PageHttpException::class.java), error.suppressed.map { it.javaClass })

        // a body that is no image and not sent as one fails the page too
        val notImage = ReaderPage(4, "${site.url}api/list", null, emptyMap())
        val wrong = assertThrows(IllegalStateException::class.java) { runBlocking { app.container.sourceRepository.resolvePage(source, notImage) } }
        // The message counts pages from 1, so index 4 is "Page 5".
        assertEquals("Page 5 did not return an image", wrong.message)
        assertEquals(1, wrong.suppressed.size)
    }
}
