/*
 * Lists the settings pages; adding or moving an entry shifts the later ordinals and the icons
 * chosen by them.
 */
package app.shell

/**
 * The settings pages; MAIN is the settings home. In the first commit's order: VariantIconContent picks each
 * category's icon by ordinal (Download 7, Link 8, FormatListBulleted 9, Backup 10, Info 11, Extension 12).
 */
enum class LibraryTab {
    MAIN,
    PROFILE,
    APPEARANCE,
    LANGUAGES,
    LIBRARY,
    BROWSE,
    READER,
    DOWNLOADS,
    ANILIST,
    CUSTOM_LISTS,
    BACKUPS,
    ABOUT,
    SOURCES,
}

/**
 * DrawerTab is the same type, not a separate enum.
 */
typealias DrawerTab = LibraryTab
