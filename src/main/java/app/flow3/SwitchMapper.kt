/*
 * Maps one input to a key, label or side effect chosen by kind, and casts the input to the type
 * that kind expects, so a wrong type fails with a cast exception. Several kinds throw
 * IllegalStateException on any input. Kinds 17 to 19 and the fallback only check that the input is
 * a Long and return Unit.
 */
package app.flow3

import app.anilist.AnilistMedia
import app.anilist.AnilistRecommendation
import app.anilist.DownloadJob
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.download.model.MatchHelper
import app.extensions.ExtensionIndexEntry
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.library.ThemeChoice as TabInfo
import app.preview.PreviewItem
import kotlin.ranges.coerceAtLeast
import util.sourceKey
import java.util.Locale

class SwitchMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as AnilistMedia).id
        1 -> {
            // The cast only checks the type; every media gives the same constant.
            p1 as AnilistMedia
            "media-row"
        }

        2 -> throw IllegalStateException("library-copy branch: okio ResourceFileSystem")
        3 -> throw IllegalStateException("library-copy branch: okio ZipEntry")
        4 -> (p1 as DownloadJob).id
        5 -> (p1 as PreviewItem).media.id
        6 -> (p1 as AnilistRecommendation).media.id
        7 -> {
            // Joining the source id and URL with a colon keeps equal URLs from different sources
            // apart, e.g. 3 and /c/1 give 3:/c/1.
            p1 as SourceChapter
            "${p1.sourceId}:${p1.url}"
        }

        8 -> {
            // Draws the layer at 32% opacity through an offscreen buffer, so overlapping content
            // fades as one image.
            val choice = p1 as GraphicsLayerScope
            choice.alpha = 0.32f
            choice.compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }

        9 -> throw IllegalStateException("no caller in the tree: its colours FadeStart/FadeEnd are not in it")

        10 -> {
            // The match:, source: and diagnostic: prefixes keep keys from these kinds apart even
            // when their payloads are equal.
            p1 as SourceSearchResult
            "match:" + MatchHelper.matchKey(p1)
        }

        11 -> "source:" + sourceKey(p1 as SourceDescriptor)
        12 -> "diagnostic:" + (p1 as String)
        13 -> throw IllegalStateException("no caller in the tree: MapState is not in it")
        14 -> p1
        15 -> throw IllegalStateException("no caller in the tree: ReleaseNoteItem is not in it")
        16 -> p1 as Long
        17 -> {
            p1 as Long
            Unit
        }

        18 -> {
            p1 as Long
            Unit
        }

        19 -> {
            p1 as Long
            Unit
        }

        20 -> throw IllegalStateException("library-copy branch: snapshot observer list")
        21 -> throw IllegalStateException("library-copy branch: tracing event")
        22 -> throw IllegalStateException("library-copy branch: tracing event")
        23 -> (p1 as Pair<*, *>).first
        24 -> {
            p1 as ExtensionIndexEntry
            "${p1.name}:${p1.versionName}"
        }

        // An empty string has no first char, so null.toString() gives "null" and the result is
        // "NULL"; "abc" gives "A".
        25 -> {
            p1 as String
            p1.firstOrNull().toString().uppercase(Locale.ROOT)
        }

        26 -> (p1 as TabInfo).mode.name
        27 -> throw IllegalStateException("library-copy branch: haze HazeState")

        // Negative values are clamped to zero, e.g. -0.5f becomes 0.0f.
        28 -> (p1 as Float).coerceAtLeast(0.0f)
        else -> {
            p1 as Long
            Unit
        }
    }
}
