package app.sync

/** The AniList media an outside (MAL) id was resolved to, as the external lookup state holds it. */
typealias ExternalMangaMatch = app.anilist.AnilistMedia

/** A cached list-entry row, as a sync result carries it. */
typealias ListEntity = app.cache.queries.AnilistListEntry
