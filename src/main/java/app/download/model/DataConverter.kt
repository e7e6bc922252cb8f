package app.download.model

import app.anilist.AnilistMedia
import app.anilist.AnilistTitleLanguage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector
import org.json.JSONArray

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

    @JvmStatic
    fun normalizeMedia(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia = withTitleLanguage(media, language)

    /** The items as a JSON array, in iteration order. */
    @JvmStatic
    fun toJsonArray(items: Iterable<*>): JSONArray = JSONArray().apply { items.forEach { put(it) } }

    /** Icons the composables build on first use and keep here. */
    @JvmField var extensionIcon: ImageVector? = null
    @JvmField var starIcon: ImageVector? = null

    private val pause by lazy {
        materialIcon("Filled.Pause") {
            materialPath {
                moveTo(6f, 19f); horizontalLineToRelative(4f); verticalLineTo(5f); horizontalLineTo(6f); verticalLineToRelative(14f); close()
                moveTo(14f, 5f); verticalLineToRelative(14f); horizontalLineToRelative(4f); verticalLineTo(5f); horizontalLineToRelative(-4f); close()
            }
        }
    }

    @JvmStatic fun getPauseIcon(): ImageVector = pause

    @JvmStatic fun pauseIcon(): ImageVector = pause

    @JvmStatic fun getSearchIcon(): ImageVector = Icons.Filled.Search

    @JvmStatic fun getCloseIcon(): ImageVector = Icons.Filled.Close
}
