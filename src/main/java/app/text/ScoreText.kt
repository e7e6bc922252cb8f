/*
 * Formats a nullable score for display by handing it and the SortOrder to ScoreFormat.formatScore.
 */
package app.text

import app.anilist.SortOrder
import app.download.model.ScoreFormat

/** A score as the tracking editor's score field shows it, in the viewer's score format. */
object ScoreText {
    fun format(score: Double?, format: SortOrder): String = ScoreFormat.formatScore(score, format)
}
