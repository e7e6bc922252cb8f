package app.flow3

import app.anilist.AnilistMedia
import app.anilist.AnilistRecommendation
import app.anilist.DownloadJob
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.changelog.HeadlineChange
import app.common.Gradients
import app.common.SourceKeys
import app.download.model.MatchHelper
import app.draw.SessionEvent
import app.extensions.ExtensionIndexEntry
import app.graphics.Color
import app.graphics.PackageChoice
import app.graphics.draw.DrawScope
import app.haze.HazeEffect
import app.haze.HazeState
import app.library.TabInfo
import app.preview.PreviewItem
import app.release.ReleaseNoteItem
import app.state.MapState
import app.trace.Tracer
import app.trace.TracerEvent
import kotlin.ranges.coerceAtLeast
import kotlin.text.w
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.a
import java.util.Locale

/**
 * One function object whose behaviour is chosen by kind. Each branch casts p1 to its own type, so
 * a wrong type throws ClassCastException. Kinds above 28 take the last branch, which expects a
 * Long.
 */
class SwitchMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as AnilistMedia).id
        1 -> {
            p1 as AnilistMedia
            "media-row"
        }

        2 -> ResourceFileSystem.g(p1 as ZipEntry)
        3 -> a(p1 as ZipEntry)
        4 -> (p1 as DownloadJob).id
        5 -> (p1 as PreviewItem).entry.id
        6 -> (p1 as AnilistRecommendation).media.id
        // The key joins the two fields with a colon: sourceId 3 and url "/c/1" give "3:/c/1".
        7 -> {
            p1 as SourceChapter
            "${p1.sourceId}:${p1.url}"
        }

        8 -> {
            val choice = p1 as PackageChoice
            // The alpha is applied on every call, unlike the compositing change below.
            choice.applyAlpha(0.32f)
            // only mark the field as changed when the value actually differs
            if (choice.compositing != 1) {
                choice.changedFields = choice.changedFields or 0x8000
                choice.compositing = 1
            }
            Unit
        }

        9 -> {
            val change = p1 as HeadlineChange
            // The content is drawn first so the gradient paints over it.
            change.drawContent()
            // FadeStart stays solid for the first 70% and blends to FadeEnd over the last 30%.
            val pairs = arrayOf(
                0.0f to Color.FadeStart,
                0.7f to Color.FadeStart,
                1.0f to Color.FadeEnd
            )
            DrawScope.drawBrush(change, Gradients.fromStops(*pairs), 0L, 0L, 0.0f, null, null, 6, 62)
            Unit
        }

        10 -> {
            p1 as SourceSearchResult
            "match:" + MatchHelper.key(p1.mediaId, p1.source.key)
        }

        11 -> "source:" + SourceKeys.keyOf(p1 as SourceDescriptor)
        12 -> "diagnostic:" + (p1 as String)
        13 -> MapState(p1 as Map<*, *>)
        // Returns the argument unchanged, whatever its type.
        14 -> p1
        15 -> p1 as ReleaseNoteItem
        16 -> p1 as Long
        // Kinds 17 to 19 only check that p1 is a Long and return Unit.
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

        20 -> {
            // forward the value to every registered observer while holding the lock
            synchronized(Tracer.lock) {
                val observers = Tracer.observers
                // The size is read once, and observers are called in list order.
                val size = observers.size
                for (index in 0 until size) {
                    observers[index].invoke(p1)
                }
            }
            Unit
        }

        21 -> {
            p1 as TracerEvent
            Unit
        }

        22 -> {
            p1 as SessionEvent
            Unit
        }

        23 -> (p1 as Pair<*, *>).first
        24 -> {
            p1 as ExtensionIndexEntry
            "${p1.name}:${p1.version}"
        }

        25 -> {
            p1 as String
            // The root locale keeps uppercasing independent of the device language, such as
            // Turkish dotted i.
            p1.w().toString().uppercase(Locale.ROOT)
        }

        26 -> (p1 as TabInfo).type.name
        27 -> {
            val state = p1 as HazeState
            val effect = HazeEffect()
            // A new HazeEffect is built on each call. Flag 2 is set only when it is not equal to
            // the current effect, and flag 0x100000 only when blur was off.
            if (effect != state.effect) {
                state.effect = effect
                state.dirtyFlags = state.dirtyFlags or 2
            }
            if (true != state.blurEnabled) {
                state.dirtyFlags = state.dirtyFlags or 0x100000
                state.blurEnabled = true
            }
            Unit
        }

        // Negative values clamp to zero: -3.5f gives 0.0f.
        28 -> (p1 as Float).coerceAtLeast(0.0f)
        else -> {
            p1 as Long
            Unit
        }
    }
}
