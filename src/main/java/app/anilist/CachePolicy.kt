package app.anilist

/** The caching rule the AniList repositories (AniListSyncQueue, PageRepository) are built with; none of them reads it yet. */
class CachePolicy
