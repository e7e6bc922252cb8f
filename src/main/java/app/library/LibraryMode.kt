package app.library

/** Where the library lives: on this device only, or in the user's AniList account. */
enum class LibraryMode : SyncSource {
    LOCAL,
    ANILIST,
}
