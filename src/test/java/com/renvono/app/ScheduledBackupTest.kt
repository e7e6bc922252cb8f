/*
 * Covers two settings flows through the view model. Choosing settings backup content and a daily
 * schedule makes WorkManager's periodic backup write a settings file into the stored folder. A
 * denied notification-permission answer switches library updates back off. SettingsActionHandler
 * and LibraryUiCallback are invoked directly with their numeric codes.
 */
package com.renvono.app

import app.flow.SettingsActionHandler
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.LibraryUiCallback
import app.library.MainViewModel
import com.renvono.host.DocumentPicker
import com.renvono.host.FolderDocuments
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Scheduled backups (14.4) and the notification permission's answer (16.2). */
@RunWith(RobolectricTestRunner::class)
class ScheduledBackupTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Test
    fun theScheduledRunWritesTheSettingsIntoTheFolder() {
        // Set up before anything is scheduled, so the backup work runs under the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Emptied so that the single file listed after the run is the one the backup wrote.
        DocumentPicker.dir = File(app.cacheDir.parentFile, "picker").apply { deleteRecursively() }
        // The backup folder is stored as FolderDocuments' tree URI, the same one DocumentPicker
        // returns for a picked folder.
        app.container.settings.prefs.edit().putString("backup.folder.uri", FolderDocuments.tree().toString()).commit()
        val viewModel = MainViewModel(app.container)
        SettingsActionHandler(25, viewModel).invoke(BackupContent.SETTINGS)
        SettingsActionHandler(26, viewModel).invoke(BackupSchedule.DAILY)
        // WorkManager runs a periodic work's first period at once (on its own threads): wait for the run to be recorded.
        repeat(200) { if (!app.container.settings.prefs.contains("backup.last.run.at")) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        // Exactly one file must have been written.
        val written = DocumentPicker.dir.listFiles()!!.single()
        // The file name starts with "renvono_settings_" and its JSON records the DAILY schedule
        // chosen above.
        assertTrue(written.name, written.name.startsWith("renvono_settings_") && written.readText().contains("\"backupSchedule\": \"DAILY\""))
        assertTrue(app.container.settings.prefs.getLong("backup.last.run.at", 0L) > 0L)
    }

    @Test
    fun aDeniedNotificationPermissionLeavesLibraryUpdatesOff() {
        val viewModel = MainViewModel(app.container)
        // Turns library updates on before the permission answer arrives.
        viewModel.setNewChapterChecksEnabled(true)
        // The permission request's answer (the Library settings' launcher) goes to LibraryUiCallback's permission branch.
        LibraryUiCallback(viewModel, 9).invoke(false)
        assertEquals(false, app.container.settings.isNewChapterCheckEnabled())
        assertEquals("Notification permission denied.", viewModel.uiState.value.message)
    }
}
