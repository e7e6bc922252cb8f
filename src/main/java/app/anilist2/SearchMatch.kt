package app.anilist2

import app.anilist.SourceManga

/** The title a search found something with (AniListClient.searchFallback), and what it found. */
data class SearchMatch(val title: String, val results: List<SourceManga>)
