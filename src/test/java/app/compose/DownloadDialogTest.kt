package app.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import com.renvono.host.clearFileProviderRoots
import com.renvono.host.runInstallerUntil
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.extrepo.ExtensionRepoStub

/**
 * The details page's Download (DetailScreenContent kind 1) opens the first commit's download dialog
 * (SourceScreenKt.downloadDialog over DownloadDialogContent); its choices queue what they say.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadDialogTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    private val repo = ExtensionRepoStub.start()

    @Before fun forgetFileProviderRoots() = clearFileProviderRoots()

    @After fun stop() = repo.close()

    private fun until(done: () -> Boolean) = runInstallerUntil(app, { Screen.shown() }, done)

    private fun queued(): Set<String> = runBlocking { app.container.database.jobDao().selectAll().map { it.chapterUrl }.toSet() }

    /** Night Library (3 chapters) bound to the Harbor Scans source, its chapter [read] marked read, the details page shown. */
    private fun detailsWithRead(read: Int): MainViewModel {
        val viewModel = MainViewModel(app.container)
        viewModel.setExtensionRepositoryUrl(repo.indexUrl)
        viewModel.fetchExtensionRepo(false)
        until { viewModel.uiState.value.extensions.isNotEmpty() }
        viewModel.installExtension(viewModel.uiState.value.extensions.first())
        until { viewModel.uiState.value.installedSources.isNotEmpty() && viewModel.uiState.value.extensionInstallRequest == null }
        val media = AnilistMedia(
            106, null, AnilistTitle("Bam-ui Doseogwan", "Night Library", "", "Night Library"), null, null, null, null, null, null, null,
            null, null, null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        viewModel.uiState.update { it.copy(selectedMedia = media) }
        viewModel.findSources()
        until { viewModel.uiState.value.sourceMatches.isNotEmpty() }
        viewModel.selectSourceMatch(viewModel.uiState.value.sourceMatches.single())
        until { viewModel.uiState.value.sourceChapters.size == 3 }
        viewModel.setChapterRead(viewModel.uiState.value.sourceChapters.single { it.url == "/night-library/$read" }, true)
        until { viewModel.uiState.value.chapterProgress["/night-library/$read"]?.completed == true }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state = viewModel.uiState.collectAsState().value
            MaterialTheme { MediaDetailUi.MediaDetail(state, viewModel, media, {}, {}, {}) }
        }
        Screen.idle(0)
        Screen.scroll("Chapter 1")
        return viewModel
    }

    private fun choose(choice: String) {
        Screen.tap("Download chapters")
        Screen.idle(100)
        Screen.tap(choice)
        Screen.idle(100)
    }

    @Test
    fun next10QueuesTheChaptersAfterTheNewestReadUnreadOnlyLeavesTheReadOneOutAndTheSwitchKeepsTheNext10() {
        val viewModel = detailsWithRead(2)
        Screen.tap("Download chapters")
        Screen.idle(100)
        val shown = Screen.shown()
        listOf("All chapters", "Unread only", "Next 10 chapters", "Keep next 10 downloaded", "Select manually")
            .forEach { assertTrue(shown.toString(), it in shown) }
        Screen.tap("Next 10 chapters")
        until { queued().isNotEmpty() }
        assertEquals(setOf("/night-library/3"), queued())

        choose("Unread only")
        until { queued().size >= 2 }
        assertEquals(setOf("/night-library/1", "/night-library/3"), queued())

        choose("Keep next 10 downloaded")
        until { viewModel.uiState.value.keepNextTenDownloads }
        assertTrue(viewModel.uiState.value.keepNextTenDownloads)
    }
}
