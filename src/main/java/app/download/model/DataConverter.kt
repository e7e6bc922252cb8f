package app.download.model

import app.anilist.AnilistMedia
import app.anilist.AnilistTitleLanguage

/** The media conversions the repositories share. */
object DataConverter {
    /**
     * The media with its shown title (userPreferred) in the chosen language. A title missing in
     * that language falls back to romaji, then to the title AniList preferred.
     */
    @JvmStatic
    fun withTitleLanguage(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia {
        val title = media.title
        val wanted = when (language) {
            AnilistTitleLanguage.ROMAJI -> title.romaji
            AnilistTitleLanguage.ENGLISH -> title.english
            AnilistTitleLanguage.NATIVE -> title.native
        }
        val shown = wanted?.takeIf { it.isNotBlank() } ?: title.romaji?.takeIf { it.isNotBlank() } ?: title.userPreferred
        return if (shown == title.userPreferred) media else media.copy(title = title.copy(userPreferred = shown))
    }

    @JvmStatic
    fun localizeMedia(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia = withTitleLanguage(media, language)
}
