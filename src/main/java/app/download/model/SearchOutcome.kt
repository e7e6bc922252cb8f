package app.download.model

import app.anilist.SourceSearchResult

/** A source search over all sources: the matches, best first, and each match's chapter count by match key. */
data class SearchOutcome(
    val matches: List<SourceSearchResult>,
    val chapterCounts: Map<String, Int>,
)
