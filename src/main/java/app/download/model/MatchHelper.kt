package app.download.model

import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import util.sourceKey

/** Keys and tests for the source matches of a media. */
object MatchHelper {
    /** A match's key in the chapter-count map: the source's key and the manga URL. */
    @JvmStatic
    fun matchKey(source: SourceDescriptor, mangaUrl: String): String = sourceKey(source) + ":" + mangaUrl

    @JvmStatic
    fun matchKey(match: SourceSearchResult): String = matchKey(match.source, match.manga.url)

    /** A blank package name matches every source. */
    @JvmStatic
    fun matchesPackage(source: SourceDescriptor, packageName: String?): Boolean =
        packageName.isNullOrBlank() || source.packageName == packageName
}
