/*
 * Robolectric tests of BackupRestorer2's local export and restore and of its settings file. The
 * first test seeds one media row with its list entry, source binding and reading progress, and
 * exports them to a JSON file. It then deletes the database, restores the file into a new
 * AppContainer, and expects each row back equal. The second test writes the settings file from a
 * MainUiState and reads the JSON to check the type, theme, repository, languages and extensions.
 */
package app.backup

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.anilist.ReadingProgress
import app.anilist.SortOrder
import app.anilist.SourceDescriptor
import app.cache.queries.ConverterUtils
import app.cache.queries.SourceBindingEntity
import app.library.AppContainer
import app.library.ThemeMode
import app.model.MainUiState
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupHelperTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Test
    fun aLocalLibraryExportedToAFileRestoresIntoAFreshDatabase() = runBlocking {
        val media = AnilistMedia(
            101, 5101, AnilistTitle("Hoshi no Kaidan", null, null, "Hoshi no Kaidan"), null, null, null, 40, null, null, null, null, null,
            null, null, null, listOf("Drama"), emptyList(), false, null, emptyList(), emptyList(), "JP",
        )
        // The entry must come back equal field by field, so every value set here survives the
        // round trip, the custom list and the timestamp included.
        val entry = AnilistListEntry(-101, 101, ListStatus.CURRENT, 3, 7.5, "good", false, listOf("Fav"), 1000L, false)
        val binding = SourceBindingEntity(101, 42L, "com.example.harbor", "/manga/hoshi", "Hoshi", null, 5L)
        val progress = ReadingProgress(101, "/chapter/3", 3f, 6, 0, 20, ReaderMode.PAGED, false, 7L)
        val db = app.container.database
        db.mediaDao().insert(ConverterUtils.toMediaEntity(media, 1L))
        db.listEntryDao().upsert(ConverterUtils.toListEntryEntity(entry, 1L))
        db.sourceDao().replace(binding)
        db.readerDao().upsert(ConverterUtils.toReadingProgressEntity(progress))
        val file = File(app.cacheDir, "library.json")
        val state = MainUiState(customListNames = listOf("Fav"))
        assertEquals(1, BackupRestorer2(app.container).exportLocal(state, Uri.fromFile(file)))

        // A freshly installed app: no database yet.
        db.close()
        app.deleteDatabase("renvono.db")
        val fresh = AppContainer(app)
        // restoreLocal reads from the file into the new container, so every row checked below came
        // from the export.
        val result = BackupRestorer2(fresh).restoreLocal(Uri.fromFile(file), SortOrder.POINT_10, emptyList())
        // The file holds the single media, and it is restored with none skipped.
        assertEquals(1 to 0, result.restored to result.skipped)
        val restored = fresh.database
        assertEquals("Hoshi no Kaidan", restored.mediaDao().getById(101)!!.titleUserPreferred)
        assertEquals(entry, ConverterUtils.toListEntry(restored.listEntryDao().getEntry(101)!!))
        // The binding and the progress must equal the objects first inserted, ids and timestamps
        // included.
        assertEquals(binding, restored.sourceDao().getBinding(101))
        assertEquals(listOf(progress), restored.readerDao().getProgress(101).map(ConverterUtils::toReadingProgress))
    }

    @Test
    fun theSettingsFileCarriesTheStatesValues() = runBlocking {
        val state = MainUiState(
            themeMode = ThemeMode.DARK,
            extensionRepositoryUrl = "http://127.0.0.1/index.min.json",
            sourceLanguages = setOf("fr", "en"),
            installedSources = listOf(
                SourceDescriptor(1L, "Harbor Scans", "en", "com.example.harbor", 3, "1.4.3"),
                SourceDescriptor(2L, "Harbor Scans", "fr", "com.example.harbor", 3, "1.4.3"),
            ),
        )
        val file = File(app.cacheDir, "settings.json")
        // writeToUri is expected to return 1, and the JSON is then read straight from the file it
        // wrote.
        assertEquals(1, BackupRestorer2(app.container).writeToUri(state, Uri.fromFile(file)))
        val json = JSONObject(file.readText())
        assertEquals("renvono.app-settings", json.getString("type"))
        assertEquals("DARK", json.getJSONObject("settings").getString("themeMode"))
        val sources = json.getJSONObject("sources")
        assertEquals("http://127.0.0.1/index.min.json", sources.getString("extensionRepositoryUrl"))
        // The languages were given as fr then en but come out as en then fr, not in the set's
        // insertion order.
        assertEquals("[\"en\",\"fr\"]", sources.getJSONArray("sourceLanguages").toString())
        val extension = sources.getJSONArray("installedExtensions").getJSONObject(0)
        assertEquals("com.example.harbor" to "1.4.3", extension.getString("packageName") to extension.getString("versionName"))
        // Both sources share one package, so they appear under a single installed extension that
        // holds both.
        assertEquals(2, extension.getJSONArray("sources").length())
    }
}
