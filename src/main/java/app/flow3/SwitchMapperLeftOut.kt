// First-commit branches of app.flow3.SwitchMapper (a merged lambda group) that can't compile, kept out of the build
// (listed in left-out.txt), inside the member they belong to. Kinds 2, 3, 20-22 and 27 are library-copy kinds over
// internals no file declares: okio's ResourceFileSystem and ZipEntry, a snapshot-tracing observer list and events
// (Tracer, TracerEvent, SessionEvent) and haze's HazeState/HazeEffect. Kinds 9, 13 and 15 are app kinds that no
// caller builds and whose classes are nowhere in the tree (HeadlineChange, Color.FadeStart/FadeEnd, Gradients,
// MapState, ReleaseNoteItem). The built class keeps these kinds reduced to a throw.
package app.flow3

import app.changelog.HeadlineChange
import app.common.Gradients
import app.draw.SessionEvent
import app.graphics.Color
import app.graphics.draw.DrawScope
import app.haze.HazeEffect
import app.haze.HazeState
import app.release.ReleaseNoteItem
import app.state.MapState
import app.trace.Tracer
import app.trace.TracerEvent
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.a

class SwitchMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> ResourceFileSystem.g(p1 as ZipEntry)
        3 -> a(p1 as ZipEntry)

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

        13 -> MapState(p1 as Map<*, *>)
        15 -> p1 as ReleaseNoteItem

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
    }
}
