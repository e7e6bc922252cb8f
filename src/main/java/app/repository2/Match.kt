/*
 * Verification outcome holding a source's accepted search result and its chapter count.
 */
package app.repository2

import app.anilist.SourceSearchResult

internal data class Match(
    val match: SourceSearchResult,
    val chapterCount: Int,
) : VerifyOutcome()
