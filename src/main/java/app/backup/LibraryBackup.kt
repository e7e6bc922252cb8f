/*
 * Holds a parsed library backup as two immutable data classes, the whole backup and one item per
 * media. Each adds getters that return its own fields under second names, so either name reads the
 * same value.
 */
package app.backup

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistTitleLanguage
import app.anilist.ReadingProgress
import app.anilist.SortOrder
import app.anilist.SourceBinding

/** A parsed "renvono.library" backup: the preferences it carries and one item per media. */
data class LibraryBackup(
    val scoreFormat: SortOrder,
    val titleLanguage: AnilistTitleLanguage,
    val customLists: List<String>,
    val items: List<LibraryBackupItem>,
) {
    /** The names the restore (BackupRestorer2) reads them by. */
    val entries: List<LibraryBackupItem> get() = items
    /**
     * sortOrder is the score format, not an ordering of items.
     */
    val sortOrder: SortOrder get() = scoreFormat
    val options: AnilistTitleLanguage get() = titleLanguage
}

/** One media of a library backup with its list entry, optional source binding and progress. */
data class LibraryBackupItem(
    val media: AnilistMedia,
    val entry: AnilistListEntry,
    val sourceBinding: SourceBinding?,
    val progress: List<ReadingProgress>,
) {
    val listEntry: AnilistListEntry get() = entry
    /**
     * pages is the progress list itself, not a page count.
     */
    val pages: List<ReadingProgress> get() = progress
}
