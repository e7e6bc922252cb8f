package app.backup

/**
 * Outcome of a restore: the restored and skipped counts plus custom list names.
 */
data class AniListBackupRestoreResult(
    val restored: Int,
    val skipped: Int,
    val customLists: List<String>,
) {
    /** The name RenvonoTaskLambda's restore reads the custom lists by. */
    val lists: List<String> get() = customLists
}
