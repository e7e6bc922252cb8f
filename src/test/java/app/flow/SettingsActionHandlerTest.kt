/*
 * Calls SettingsActionHandler, which is built from a numeric kind and a MainViewModel and invoked
 * with one value, as the settings pages do. Each test checks the view model's state and, where
 * relevant, the stored preference. The main looper is idled after kinds whose handling launches
 * work, so their results have landed before the assertions. Every test makes its own view model,
 * while the application and its settings are shared within the test instance.
 */
package app.flow

import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMediaTag
import app.anilist.ListStatus
import app.anilist.ScoreFormat
import app.library.MainViewModel
import app.model.BackupMissingSource
import com.renvono.app.R
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The first commit's setters (SettingsActionHandler) as the settings pages call them. */
@RunWith(RobolectricTestRunner::class)
class SettingsActionHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Test
    fun keepNextTenRunsItsRetentionOnlyWhenTurnedOn() {
        val viewModel = MainViewModel(app.container)
        // Turning the option off stores false and posts no message.
        SettingsActionHandler(17, viewModel).invoke(false)
        ShadowLooper.idleMainLooper()
        assertFalse(app.container.settings.prefs.getBoolean("downloads.keep.next.ten", true))
        assertNull(viewModel.uiState.value.message)
        SettingsActionHandler(17, viewModel).invoke(true)
        ShadowLooper.idleMainLooper()
        // Turning it on sets the state flag as well as the preference.
        assertTrue(viewModel.uiState.value.keepNextTenDownloads)
        // no title open: nothing to queue, the retention says the next chapters are there
        assertEquals(app.getString(R.string.msg_next_10_ready), viewModel.uiState.value.message)
    }

    @Test
    fun theBatchStatusWithNothingSelectedLaunchesNoUpdate() {
        val viewModel = MainViewModel(app.container)
        viewModel.uiState.update { it.copy(message = "before") }
        // COMPLETED with nothing selected launches nothing, so the earlier message stays and
        // isLoading stays false.
        SettingsActionHandler(9, viewModel).invoke(ListStatus.COMPLETED)
        ShadowLooper.idleMainLooper()
        assertEquals("before", viewModel.uiState.value.message)
        assertFalse(viewModel.uiState.value.isLoading)
    }

    @Test
    fun aMissingSourceWithNoExtensionIsReportedAndDismissingDropsOnlyIt() {
        val viewModel = MainViewModel(app.container)
        val a = BackupMissingSource("pkg.a", "Source A", "en", null, emptyList())
        val b = BackupMissingSource("pkg.b", "Source B", "en", null, emptyList())
        viewModel.uiState.update { it.copy(backupMissingSources = listOf(a, b)) }
        // Source A has no matching extension, so the message names it through the not-found
        // string.
        SettingsActionHandler(23, viewModel).invoke(a)
        assertEquals(app.getString(R.string.msg_backup_missing_source_not_found, "Source A"), viewModel.uiState.value.message)
        // Dismissal matches by package name and leaves Source B in the list.
        SettingsActionHandler(24, viewModel).invoke("pkg.a")
        assertEquals(listOf(b), viewModel.uiState.value.backupMissingSources)
    }

    @Test
    fun theTrackingEditorKeepsDigitsAndOnePointOnlyInTheDecimalFormat() {
        val viewModel = MainViewModel(app.container)
        // The default format keeps digits only: "12a.5" loses both the letter and the point and
        // becomes "125".
        SettingsActionHandler(13, viewModel).invoke("12a.5")
        assertEquals("125", viewModel.uiState.value.editProgress)
        // The score field follows the same rule, so "7.5" becomes "75".
        SettingsActionHandler(14, viewModel).invoke("7.5")
        assertEquals("75", viewModel.uiState.value.editScore)
        viewModel.uiState.update { it.copy(scoreFormat = ScoreFormat.POINT_10_DECIMAL) }
        // In POINT_10_DECIMAL the first point stays and later points are dropped: "7.5.1" becomes
        // "7.51".
        SettingsActionHandler(14, viewModel).invoke("7.5.1")
        assertEquals("7.51", viewModel.uiState.value.editScore)
    }

    @Test
    fun hidingNsfwContentDropsTheSelectedAdultTagsOnly() {
        val viewModel = MainViewModel(app.container)
        // The third tag argument marks the tag as adult: Gore is adult and Vampire is not.
        val tags = listOf(AnilistMediaTag("Gore", null, true), AnilistMediaTag("Vampire", null, false))
        viewModel.uiState.update { it.copy(anilistTags = tags, browseTags = setOf("Gore", "Vampire", "Unknown")) }
        // Showing NSFW content leaves the selected tags as they are.
        SettingsActionHandler(28, viewModel).invoke(true)
        assertEquals(setOf("Gore", "Vampire", "Unknown"), viewModel.uiState.value.browseTags)
        SettingsActionHandler(28, viewModel).invoke(false)
        // Hiding it removes only the adult Gore; "Unknown", which is not in the tag list, stays.
        assertEquals(setOf("Vampire", "Unknown"), viewModel.uiState.value.browseTags)
        // The choice is also stored under "profile.show.nsfw.content".
        assertFalse(app.container.settings.prefs.getBoolean("profile.show.nsfw.content", true))
    }
}
