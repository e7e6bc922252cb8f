package app.backup

/** The outcome of an AniList backup restore, under the name the restore callers use. */
typealias RestoreResult = AniListBackupRestoreResult
