package app.extensions

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.compose.MediaDetailUi
import app.compose.SourceSection
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.renvono.host.clearFileProviderRoots
import com.renvono.host.runInstallerUntil
import com.renvono.host.Screen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.extrepo.ExtensionRepoStub

/** The details page with an installed extension: "Find source" lists the match, a tap binds it and its chapters show. */
@RunWith(RobolectricTestRunner::class)
class SourceSectionTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    private val repo = ExtensionRepoStub.start()

    /** FileProvider keeps an authority's roots in a static cache, and each test's app has its own data folder. */
    @Before fun forgetFileProviderRoots() = clearFileProviderRoots()

    @After fun stop() = repo.close()

    private fun until(done: () -> Boolean) = runInstallerUntil(app, { Screen.shown() }, done)

    /** The Harbor Scans extension installed from the repository stand-in, and Night Library open. */
    private fun installedWithMedia(): MainViewModel {
        val viewModel = MainViewModel(app.container)
        viewModel.setExtensionRepositoryUrl(repo.indexUrl)
        viewModel.fetchExtensionRepo(false)
        until { viewModel.uiState.value.extensions.isNotEmpty() }
        viewModel.installExtension(viewModel.uiState.value.extensions.first())
        until { viewModel.uiState.value.installedSources.isNotEmpty() && viewModel.uiState.value.extensionInstallRequest == null }
        val media = AnilistMedia(
            106, null, AnilistTitle("Bam-ui Doseogwan", "Bam-ui Doseogwan", "Night Library", ""), null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        viewModel.uiState.update { it.copy(selectedMedia = media) }
        return viewModel
    }

    @Test
    fun findSourceThenTapTheMatchShowsItsChapters() {
        val viewModel = installedWithMedia()
        val media = viewModel.uiState.value.selectedMedia!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state = viewModel.uiState.collectAsState().value
            MaterialTheme { MediaDetailUi.MediaDetail(state, viewModel, media, {}, {}, {}) }
        }
        Screen.idle(0)
        assertTrue(Screen.shown().toString(), "No source selected" in Screen.shown())

        Screen.tap("Find source")
        until { Screen.shown().any { it.startsWith("Night Library (Harbor Scans)") } }
        Screen.tap("Night Library (Harbor Scans)")
        until { "Chapter 1" in Screen.shown() }
        assertTrue(Screen.shown().toString(), "Selected source: Harbor Scans" in Screen.shown())
        // the bound match leaves the match list
        assertFalse(Screen.shown().any { it.startsWith("Night Library (Harbor Scans)") })
        // newest first until the order is switched
        assertEquals(listOf("Chapter 3", "Chapter 2", "Chapter 1"), Screen.shown().filter { it.startsWith("Chapter ") })
        Screen.tap("First chapter first")
        Screen.idle(100)
        assertEquals(listOf("Chapter 1", "Chapter 2", "Chapter 3"), Screen.shown().filter { it.startsWith("Chapter ") })
    }

    @Test
    fun downloadChaptersQueuesTheChapterList() {
        val viewModel = installedWithMedia()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme { SourceSection(viewModel.uiState.collectAsState().value, viewModel) } }
        Screen.idle(0)
        Screen.tap("Find source")
        until { Screen.shown().any { it.startsWith("Night Library (Harbor Scans)") } }
        Screen.tap("Night Library (Harbor Scans)")
        until { "Chapter 1" in Screen.shown() }

        Screen.tap("Download chapters")
        until { viewModel.uiState.value.message == "all chapters: 3 queued" }
        assertEquals(listOf("/night-library/1", "/night-library/2", "/night-library/3"),
            runBlocking { app.container.database.jobDao().selectByMediaId(106) }.map { it.chapterUrl }.sorted())
    }
}
