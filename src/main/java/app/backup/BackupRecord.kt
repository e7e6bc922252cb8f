package app.backup

/** One entry of the AniList-mode backup (BackupExporter): a library title with its list entry. */
typealias BackupRecord = app.model.LibraryItem
