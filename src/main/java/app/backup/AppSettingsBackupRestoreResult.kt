/*
 * Holds the backup sources that a settings restore reported as missing.
 */
package app.backup

import app.model.BackupMissingSource

data class AppSettingsBackupRestoreResult(
    val missingSources: List<BackupMissingSource>,
)
