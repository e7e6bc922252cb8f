package app.reader.cache

import app.anilist.ReadingProgress

/** What marking a chapter read or unread leaves: the media's latest position, its positions by chapter URL, and the chapter number to report (null when none). */
data class FetchResult(
    val currentPageEntry: ReadingProgress?,
    val pageEntries: Map<String, ReadingProgress>,
    val progressChapterNumber: Int?,
)
