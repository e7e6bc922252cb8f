package app.anilist

/** The cache policy the AniList repositories are built with; they read none of it yet. */
class CachePolicy
