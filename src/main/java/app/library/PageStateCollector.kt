package app.library

import android.os.Build
import android.view.View
import android.view.animation.PathInterpolator
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.model.DownloadStorageSummary
import app.tasks.BackgroundLambda
import app.cache.queries.ConverterUtils
import app.cache.queries.DownloadJobEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each kind expects its own type of target and value; a mismatched cast throws ClassCastException.
 */
internal class PageStateCollector(
    private val kind: Int,
    private val target: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> loadPages(value as List<Chapter>)
            1 -> {
                // Once the lifecycle drops to CREATED or below, the held draw resource is released.
                if ((value as Lifecycle.State).compareTo(Lifecycle.State.CREATED) <= 0) {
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
            2 -> {
                val downstream = target as FlowCollector<Any?>
                downstream.emit((value as List<DownloadJobEntity>).map { ConverterUtils.toDownloadJob(it) })
            }
            3 -> {
                val animValue = value as AnimValue
                val state = (target as AnimHolder).state
                // Without a state there is no view to animate and the value is dropped.
                if (state != null) {
                    val layout = state.view
                    layout.animValue = animValue
                    val transition = AutoTransition()
                    transition.setDuration(300L)
                    transition.setInterpolator(PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f))
                    // The 300 ms transition animates the layout change triggered by requestLayout.
                    TransitionManager.beginDelayedTransition(layout, transition)
                    layout.requestLayout()
                }
            }
            4 -> {
                val store = target as FloatStateOwner
                store.valueHolder.update((value as Number).toFloat())
            }
            else -> {
                val store = target as PreferenceStore
                // Below API 34 the emitted value is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val animValue = store.view as View
                    store.inputMethodManager().startStylusHandwriting(animValue)
                }
            }
        }
    }

    private suspend fun loadPages(chapters: List<Chapter>) {
        val dispatcher = target as MainViewModel
        val workSpecEnqueuer = dispatcher.chapterRepo
        // The storage summary is computed on the IO dispatcher before the state update, so
        // chapters and summary are published together.
        val action = withContext(Dispatchers.IO, BackgroundLambda(chapters, workSpecEnqueuer, null, 16)) as DownloadStorageSummary
        val viewModel = dispatcher.uiState
        // Compare-and-set loop that retries until no concurrent write intervened.
        while (true) {
            val current = viewModel.value
            val updated = current.copy(sourceChapters = chapters, downloadStorageSummary = action)
            val isCompleted = viewModel.compareAndSet(current, updated)
            if (isCompleted) {
                break
            }
        }
    }
}
