/*
 * Backs several three-argument callbacks with one class: the constructor fixes three captured
 * values and a kind, and invoke chooses the body by kind. The composable bodies (tracking section
 * and page image) run through a ComposableLambda cast with the composer taken from the call's
 * arguments. The pinch and release kinds change ReaderMotionState and scroll the LazyListState
 * directly.
 */
package kotlinx.coroutines.channels

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.anilist.AnilistMedia
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.compose.MediaDetailUi
import app.library.MainViewModel
import app.model.MainUiState
import app.reader2.ReaderMotionState
import app.reader2.createPageImageRequest
import app.reader2.decayAnimation
import app.reader2.interpolatePanOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// The quick drawer's "track manga" section: the tracking editor while a title is open.
private val trackSection: @Composable (AnilistMedia?, MainUiState, MainViewModel) -> Unit = { media, state, viewModel ->
    if (media != null) MediaDetailUi.TrackingEditor(state, viewModel)
}

// A reader page's image request for its retry count (SliderContent's page item).
private val pageImage: @Composable (MainUiState, SourceChapter, ReaderPage, Int) -> Any? = { state, chapter, page, retry ->
    createPageImageRequest(state, chapter, page, retry)
}

/**
 * A merged lambda group under the name the decompiled code uses; kind picks the body. Written: kind 9,
 * DetailButtonsContent's tracking section (media, state, view model), a Caption body; kind 2, SliderContent's page
 * image (state, chapter, page: retry count to request); kinds 4 and 3, the webtoon list's pinch step and release
 * (ReaderGestureHandler: motion state, pointer scope or coroutine scope, list state).
 */
class a_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // The composer arrives as the second argument and changed is fixed at 0; nothing is
            // shown while media is null.
            9 -> (trackSection as ComposableLambda).invoke(first as AnilistMedia?, second as MainUiState, third as MainViewModel, p2 as Composer, 0)
            // Returns the body's result, the image request, instead of Unit; p1 is the retry count
            // and p2 the composer.
            2 -> return (pageImage as ComposableLambda).invoke(first as MainUiState, second as SourceChapter, third as ReaderPage, p1 as Int, p2 as Composer, 0)
            4 -> {
                // The pinch zooms the strip (1x to 5x) around its centroid; the strip keeps only its pan across, the
                // rest of the centroid's shift scrolls the list.
                val motion = first as ReaderMotionState
                // The pointer scope's size in pixels, passed below as both width and height pairs.
                val size = (second as PointerInputScope).size
                val zoom = motion.zoom.floatValue
                // p3 scales the current zoom and the result is clamped: 4x times 1.5 gives 6, kept
                // at 5; 1.2x times 0.5 gives 0.6, kept at 1.
                val nextZoom = (zoom * (p3 as Float)).coerceIn(1f, 5f)
                val width = size.width.toFloat()
                val height = size.height.toFloat()
                // Computed with both the old and the new zoom, before the next line overwrites the
                // zoom state.
                val updated = interpolatePanOffset(motion.getOffset(), p1 as Offset, p2 as Offset, zoom, nextZoom, width, height, width, height)
                motion.zoom.floatValue = nextZoom
                // Only x stays in the offset; y is set to 0 and instead scrolls the list, negated
                // and divided by the new zoom: y 100 at zoom 2 scrolls by -50.
                motion.setOffset(Offset(updated.x, 0f).packedValue)
                (third as LazyListState).dispatchRawDelta(-updated.y / nextZoom)
            }
            3 -> {
                // The release glides on: the pan across decays (decayAnimation), the rest scrolls the list.
                val motion = first as ReaderMotionState
                val list = third as LazyListState
                val velocity = p1 as ui.density.Velocity
                // The velocity's x and y go into mutable FloatRefs that are handed to
                // decayAnimation.
                val velocityX = Ref.FloatRef().apply { element = velocity.x }
                val velocityY = Ref.FloatRef().apply { element = velocity.y }
                motion.cancelJobs()
                // launch returns at once, so the decay keeps running in the given scope after
                // invoke has returned; the job is stored in flingJob.
                motion.flingJob = (second as CoroutineScope).launch {
                    // Each step the decay reports is scrolled into the list with its sign flipped,
                    // as in the pinch.
                    decayAnimation(velocityX, velocityY, motion, p2 as Float, p3 as Float) { list.dispatchRawDelta(-it) }
                }
            }
        }
        // Every kind except 2, including kinds not handled here, returns Unit.
        return Unit
    }
}
