/*
 * AniListClient.viewer matches AniList's values by prefix; TitleLanguage aliases this enum.
 */
package app.anilist

/** The title language AniList shows; ROMAJI is the default when a stored name does not parse. */
enum class AnilistTitleLanguage {
    ROMAJI,
    ENGLISH,
    NATIVE,
}

typealias TitleLanguage = AnilistTitleLanguage
