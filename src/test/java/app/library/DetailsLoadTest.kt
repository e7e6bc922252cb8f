/*
 * Seeds a source binding, two chapters and reading progress for media 7, then runs
 * LibraryActionLambda with kind 1 twice. The first run happens while title 8 is selected and must
 * leave sourceChapters empty, so a result for a title that is no longer selected is dropped. The
 * second run, with title 7 selected, must fill the chapters, the bound manga, the per-chapter
 * progress and the last-read chapter from the database.
 */
package app.library

import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.ReaderMode
import app.cache.queries.ReadingProgressEntity
import app.cache.queries.SourceBindingEntity
import app.cache.queries.SourceChapterEntity
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A title's chapter load as ChapterStateUpdater launches it when a title opens: LibraryActionLambda kind 1. */
@RunWith(RobolectricTestRunner::class)
class DetailsLoadTest {
    /**
     * Only the id and the title are filled; every other field is null or empty, so the id alone
     * tells the two selections apart.
     */
    private fun media(id: Int) = AnilistMedia(
        id, null, AnilistTitle("Aoi Minato", null, null, "Blue Harbor"), null, null, null, null, null, null, null, null, null,
        null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
    )

    @Test
    fun theOpenTitlesSourceChaptersAndLastReadChapterLoadAndAnotherTitlesResultIsDropped() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        val database = app.container.database
        // Binds media 7 to source 11 at "/blue-harbor". The chapter and progress rows below use
        // the same source id and manga URL.
        database.sourceDao().replace(SourceBindingEntity(7, 11L, "app.ext.harbor", "/blue-harbor", "Blue Harbor", null, 0L))
        database.chapterDao().insertAll((1..2).map { SourceChapterEntity(11L, "/blue-harbor", "/blue-harbor/$it", "Chapter $it", it.toFloat(), null, null, 0L) })
        // Progress exists only for chapter 2. That is why chapterProgress has that single key and
        // why chapter 2 becomes the last-read chapter.
        database.readerDao().upsert(ReadingProgressEntity(7, "/blue-harbor/2", 2f, 3, 0, 10, ReaderMode.PAGED, false, 1000L))
        val viewModel = MainViewModel(app.container)

        viewModel.uiState.update { it.copy(selectedMedia = media(8)) }
        // The assertion right after this call relies on the load having finished by the time it
        // returns.
        LibraryActionLambda(viewModel, 7, null, 1).invoke(this)
        assertEquals(emptyList<Any>(), viewModel.uiState.value.sourceChapters)

        viewModel.uiState.update { it.copy(selectedMedia = media(7)) }
        LibraryActionLambda(viewModel, 7, null, 1).invoke(this)
        val state = viewModel.uiState.value
        assertEquals(listOf("/blue-harbor/1", "/blue-harbor/2"), state.sourceChapters.map { it.url })
        assertEquals("/blue-harbor", state.selectedSourceManga?.url)
        assertEquals(setOf("/blue-harbor/2"), state.chapterProgress.keys)
        assertEquals("/blue-harbor/2", state.lastChapterProgress?.chapterUrl)
        assertEquals("Chapter 2", state.chapterTitle)
    }
}
