package app.shell

/** The settings pages; MAIN is the settings home. */
enum class LibraryTab {
    MAIN,
    PROFILE,
    APPEARANCE,
    LANGUAGES,
    LIBRARY,
    BROWSE,
    READER,
    SOURCES,
    BACKUPS,
    DOWNLOADS,
    CUSTOM_LISTS,
    ANILIST,
    ABOUT,
}

typealias DrawerTab = LibraryTab
