package app.backup

/**
 * Restore result holding the source names reported as missing.
 */
data class AppSettingsBackupRestoreResult(
    val missingSources: List<String>,
)
