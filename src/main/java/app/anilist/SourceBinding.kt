package app.anilist

/** The source manga a media is bound to: the same row the database keeps. */
typealias SourceBinding = app.cache.queries.SourceBindingEntity
