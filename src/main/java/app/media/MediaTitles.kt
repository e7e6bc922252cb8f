/*
 * Exposes DataConverter.withTitleLanguage as a JVM static call on a media and a title language.
 */
package app.media

import app.anilist.AnilistMedia
import app.anilist.AnilistTitleLanguage
import app.download.model.DataConverter

object MediaTitles {
    @JvmStatic
    fun localized(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia = DataConverter.withTitleLanguage(media, language)
}
