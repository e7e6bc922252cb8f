package app.download.model

import app.anilist.SourceSearchResult

/** A verified match and how many chapters its manga has (VerifySourceJob). */
data class FetchedChapters(val match: SourceSearchResult, val chapterCount: Int)
