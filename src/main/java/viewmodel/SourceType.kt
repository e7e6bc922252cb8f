package viewmodel

/** The library mode under the name tasks.DispatchLambda's new list compares it by (LOCAL or AniList). */
typealias SourceType = app.library.LibraryMode
