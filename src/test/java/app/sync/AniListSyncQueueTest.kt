/*
 * Tests AniList library sync through the view model against a local AniListStub server.
 * signInAniListMode points the client at the server, stores its token and switches the library to
 * AniList mode. A closed server gives a service that is down; restarting it on the same port
 * brings the service back. until polls a condition and idles the main looper between checks,
 * because saves and refreshes run on background coroutines.
 */
package app.sync

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.library.AppContainer
import app.library.LibraryMode
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.anilist.AniListStub

@RunWith(RobolectricTestRunner::class)
class AniListSyncQueueTest {
    @Test
    fun aTrackingChangeMadeWhileAniListIsDownReachesItOnceItIsBack() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        val stub = AniListStub.start()
        signInAniListMode(container, stub)
        // The media is fetched while the server is up, and the view model is built before the
        // server closes.
        val media = container.aniListClient.getMangaById(104, null)!!
        val viewModel = MainViewModel(container)
        stub.close()

        // AniList is down: the editor's save is kept locally and queued, and the editor hears of the failure
        viewModel.uiState.update { it.copy(selectedMedia = media, editStatus = ListStatus.CURRENT, editProgress = "12") }
        viewModel.updateTrackingStatus()
        until { !viewModel.uiState.value.isSavingEntry }
        // the editor (TrackingSaveTask) says the save failed and keeps the edits pending
        assertEquals(true to true, viewModel.uiState.value.trackingSaveFailed to viewModel.uiState.value.isEditorDirty)
        // One due entry, for media 104, is queued; Long.MAX_VALUE as the time makes every queued
        // entry due.
        assertEquals(listOf(104), container.database.mutationDao().dueEntries(Long.MAX_VALUE).map { it.mediaId })

        // back on the same address: the next library refresh sends it, and the queue is empty
        AniListStub.start(stub.port).use {
            viewModel.refreshLibrary()
            // The queue empties only once the refresh has sent the queued change.
            until { runBlocking { container.database.mutationDao().dueEntries(Long.MAX_VALUE).isEmpty() } }
            val entry = container.aniListClient.getMangaListEntries(null, 1, SortOrder.POINT_10).single { it.first.id == 104 }.second
            // The server now holds status CURRENT and progress 12, the edit made while it was
            // down.
            assertEquals(ListStatus.CURRENT to 12, entry.status to entry.progress)
        }
    }

    @Test
    fun aRefreshInAniListModeSyncsTheViewersListIntoTheLibrary() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        AniListStub.start().use { stub ->
            signInAniListMode(container, stub)
            val viewModel = MainViewModel(container)
            viewModel.refreshLibrary()
            until { viewModel.uiState.value.libraryItems.isNotEmpty() }
            val onAniList = container.aniListClient.getMangaListEntries(null, 1, SortOrder.POINT_10).map { it.first.id }.sorted()
            // Sorted ids on both sides, so the library's order does not affect the comparison.
            assertEquals(onAniList, viewModel.uiState.value.libraryItems.map { it.media.id }.sorted())
        }
    }

    @Test
    fun customListsDeletedAndRenamedInAniListModeChangeTheViewersListsAndEntries() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        AniListStub.start().use { stub ->
            signInAniListMode(container, stub)
            val viewModel = MainViewModel(container)
            // the viewer's lists come with the viewer (as after a sign-in), the entries with the sync
            viewModel.refreshViewer()
            // The viewer from the server comes with the lists "Favourites" and "Read Later", in
            // that order.
            assertEquals(listOf("Favourites", "Read Later"), viewModel.uiState.value.customListNames)
            viewModel.refreshLibrary()
            until { viewModel.uiState.value.libraryItems.isNotEmpty() }
            viewModel.deleteCustomList("Favourites")
            until { viewModel.uiState.value.customListNames == listOf("Read Later") }
            // Renames "Read Later" to "Someday", after which "Someday" is the only list.
            viewModel.runBooksRemoteMutation(stub.token, viewModel.uiState.value, "Read Later", "Someday", listOf("Someday"))
            assertEquals(listOf("Someday"), viewModel.uiState.value.customListNames)
            val onAniList = container.aniListClient.getMangaListEntries(null, 1, SortOrder.POINT_10)
            assertEquals(emptyList<Int>(), onAniList.filter { "Favourites" in it.second.customLists }.map { it.first.id })
            // Only media 110 was on the renamed list, and it now carries the new name.
            assertEquals(listOf(110), onAniList.filter { "Someday" in it.second.customLists }.map { it.first.id })
            // The local library entries lose the deleted list as well.
            assertEquals(emptyList<Int>(), viewModel.uiState.value.libraryItems.filter { "Favourites" in it.entry.customLists }.map { it.media.id })
        }
    }

    @Test
    fun aRefreshWhileAniListIsDownSaysWhy() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        // Started and closed at once, so the endpoint names a port with no server behind it.
        val stub = AniListStub.start().apply { close() }
        signInAniListMode(container, stub)
        val viewModel = MainViewModel(container)
        viewModel.refreshLibrary()
        until { viewModel.uiState.value.message != null }
        // AniListSyncTask's failure: the sync flag drops and the message is the error's own
        assertEquals(false to true, viewModel.uiState.value.isSyncingLibrary to viewModel.uiState.value.message!!.startsWith("Failed to connect"))
    }

    /** Signed in to the stand-in, in AniList mode. */
    private fun signInAniListMode(container: AppContainer, stub: AniListStub) {
        container.settings.setAniListEndpoint(stub.url)
        container.session.sharedPreferences.edit().putString("anilist.access.token", stub.token).commit()
        container.settings.setLibraryMode(LibraryMode.ANILIST)
    }

    /**
     * Up to 200 checks, 25 ms apart with main-looper idling between them, about five seconds; then
     * it fails with "timed out".
     */
    private fun until(done: () -> Boolean) {
        repeat(200) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        throw AssertionError("timed out")
    }
}
