// First-commit kinds of app.library.PageStateCollector (a merged FlowCollector group) that can't compile, kept out of
// the build (listed in left-out.txt), inside the member they belong to: kind 1 (Compose UI's lifecycle draw release:
// DrawHost, DrawRegistry, CompositionLocals), kind 3 (an AutoTransition over AnimHolder/AnimValue), kind 4 (a float
// state, FloatStateOwner) and the else kind (stylus handwriting, PreferenceStore), library copies over names no file
// declares; the built class has them as throws. Kind 0's storage summary was BackgroundLambda kind 16 (left out); the
// built class reads it from WorkSpecEnqueuer.storageSummary, the same summary.
package app.library

import android.os.Build
import android.view.View
import android.view.animation.PathInterpolator
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.tasks.BackgroundLambda

internal class PageStateCollector {
    /**
     * The branch is chosen by kind, and target is cast to the type that branch expects. A value or
     * target of any other type fails with a ClassCastException at the cast.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                // Once the lifecycle drops to CREATED or below, the held draw resource is released.
                if ((value as Lifecycle.State).compareTo(Lifecycle.State.CREATED) <= 0) {
                    // The host supplies both the holder whose scope is released and, through the
                    // composition local, the registry that releases it.
                    val drawHost = target as DrawHost
                    val targetElement = drawHost.drawHolder
                    val previousScope = targetElement.drawScope()
                    if (previousScope != null) {
                        val drawRegistry = drawHost.locate(CompositionLocals.drawRegistry) as DrawRegistry
                        drawRegistry.release(previousScope)
                    }
                    // Cleared even when no draw scope was held.
                    targetElement.flow.value = null
                }
            }
            3 -> {
                val animValue = value as AnimValue
                val state = (target as AnimHolder).state
                // Without a state there is no view to animate and the value is dropped.
                if (state != null) {
                    val layout = state.view
                    // The value is stored on the view before the transition starts, so the
                    // relayout below is what animates to it.
                    layout.animValue = animValue
                    val transition = AutoTransition()
                    transition.setDuration(300L)
                    // The control points (0.2, 0) and (0, 1) shape the cubic timing curve between
                    // (0, 0) and (1, 1).
                    transition.setInterpolator(PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f))
                    // The 300 ms transition animates the layout change triggered by requestLayout.
                    TransitionManager.beginDelayedTransition(layout, transition)
                    layout.requestLayout()
                }
            }
            4 -> {
                val store = target as FloatStateOwner
                // Any Number is accepted, so an Int, Long or Double emission is converted to Float
                // before the holder is updated.
                store.valueHolder.update((value as Number).toFloat())
            }
            else -> {
                val store = target as PreferenceStore
                // Below API 34 the emitted value is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val animValue = store.view as View
                    // The emitted value is not read in this branch. Each emission only asks the
                    // input method manager to start stylus handwriting on the store's view.
                    store.inputMethodManager().startStylusHandwriting(animValue)
                }
            }
        }
    }

    private suspend fun loadPages(chapters: List<Chapter>) {
        // Runs BackgroundLambda variant 16 over the chapters on the IO dispatcher and takes its
        // result as a DownloadStorageSummary.
        val action = withContext(Dispatchers.IO, BackgroundLambda(chapters, workSpecEnqueuer, null, 16)) as DownloadStorageSummary
    }
}
