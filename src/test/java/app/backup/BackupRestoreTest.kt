/*
 * Robolectric tests of the XML list format in both directions against an AniListStub. The restore
 * test feeds three entries, one matched by anilist_id, one only by manga_mangadb_id and one not
 * matched. It expects the two matched entries in both the remote list and the local database. The
 * export test writes one library item and searches the text for the user name, the id and the
 * status label.
 */
package app.backup

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.anilist.SortOrder
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.anilist.AniListStub
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    /**
     * The first entry carries an anilist_id, the second only manga_mangadb_id, and the third an id
     * the stub does not know.
     */
    private val xml = """<?xml version="1.0" encoding="UTF-8"?>
        <myanimelist>
          <manga><anilist_id>104</anilist_id><manga_mangadb_id>5104</manga_mangadb_id><my_read_chapters>7</my_read_chapters><my_score>8</my_score><my_status>Reading</my_status></manga>
          <manga><manga_mangadb_id>5102</manga_mangadb_id><my_read_chapters>0</my_read_chapters><my_status>Plan to Read</my_status></manga>
          <manga><manga_mangadb_id>999999</manga_mangadb_id><my_status>Completed</my_status></manga>
        </myanimelist>"""

    @Test
    fun anXmlListRestoresIntoTheAniListAccountAndTheLibrary() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        val file = File(container.context.cacheDir, "list.xml").apply { writeText(xml) }
        AniListStub.start().use { stub ->
            container.settings.setAniListEndpoint(stub.url)
            // The token is stored in the session and is also handed to restoreFromUri directly.
            container.session.setAccessToken(stub.token)
            val result = BackupRestorer2(container).restoreFromUri(Uri.fromFile(file), stub.token, SortOrder.POINT_10, emptyList())
            // found by AniList id, found by MAL id, unknown id skipped
            assertEquals(2 to 1, result.restored to result.skipped)
            val remote = container.aniListClient.getMangaListEntries(null, 1, SortOrder.POINT_10).single { it.first.id == 104 }.second
            // The Reading status is expected back as ListStatus.CURRENT, and my_read_chapters 7 as
            // progress 7.
            assertEquals(ListStatus.CURRENT to 7, remote.status to remote.progress)
            // Both matched media, 104 and 102, also get local list rows; the unmatched entry
            // leaves none.
            assertEquals(setOf(104, 102), container.database.listEntryDao().getAll().map { it.mediaId }.toSet())
        }
    }

    @Test
    fun theAniListModeExportWritesTheLibraryAsTheXmlList() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        AniListStub.start().use { stub ->
            container.settings.setAniListEndpoint(stub.url)
            val item = app.model.LibraryItem(container.aniListClient.getMangaById(104, null)!!,
                app.anilist.AnilistListEntry(-104, 104, ListStatus.PAUSED, 3, null, null, false, emptyList(), null, false))
            val file = File(container.context.cacheDir, "export.xml")
            assertEquals(1, BackupRestorer2(container).exporter.exportRemote(listOf(item), "reader", null, Uri.fromFile(file)))
            val text = file.readText()
            // These are substring checks only, so element order and the other fields go unchecked.
            assertEquals(true, "<user_name>reader</user_name>" in text && "<anilist_id>104</anilist_id>" in text && "On-Hold" in text)
        }
    }
}
