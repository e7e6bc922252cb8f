/*
 * The score format despite its name; ScoreFormat and RatingFormat alias it, and AniListClient
 * sends the constant names.
 */
package app.anilist

/**
 * AniList's score format. Score formatting and parsing go by ordinal: 0 is 0 to 100, 1 is 0 to 10
 * with one decimal, 2 is 0 to 10, 3 is 0 to 5 and 4 is 0 to 3.
 */
enum class SortOrder {
    POINT_100,
    POINT_10_DECIMAL,
    POINT_10,
    POINT_5,
    POINT_3,
}

typealias ScoreFormat = SortOrder

typealias RatingFormat = SortOrder
