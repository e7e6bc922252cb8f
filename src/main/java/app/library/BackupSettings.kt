/*
 * Lists the library and browse view modes; MediaViewMode and LibraryLayout are both other names
 * for this enum.
 */
package app.library

/**
 * The library and browse view mode (stored by name under "library.view.mode" and
 * "browse.view.mode"). Ordinals 2 and 3 are older grid layouts that normalise to COVER_GRID.
 */
enum class BackupSettings {
    LIST,
    COVER_GRID,
    COMPACT_GRID,
    LARGE_GRID,
    COVER_WITH_INFO,
}

typealias MediaViewMode = BackupSettings

typealias LibraryLayout = BackupSettings
