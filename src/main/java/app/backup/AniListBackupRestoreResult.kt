package app.backup

/**
 * Outcome of a restore: the restored and skipped counts plus custom list names.
 */
data class AniListBackupRestoreResult(
    val restored: Int,
    val skipped: Int,
    val customLists: List<String>,
)
