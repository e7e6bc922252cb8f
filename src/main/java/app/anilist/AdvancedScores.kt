package app.anilist

/** The sync queue's saveMediaEntry takes the score format under this name (every caller passes the SortOrder). */
typealias AdvancedScores = SortOrder
