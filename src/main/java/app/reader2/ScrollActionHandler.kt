/*
 * Handles a tap by its horizontal position. The middle band of the width toggles the controls. The
 * outer bands turn pages, but only in paged mode with the controls hidden and threshold at most
 * 1.05. The constructor takes untyped values that are cast according to kind.
 */
package app.reader2

import app.anilist.ReaderMode
import app.library.MainViewModel
import app.model.MainUiState
import b2.b_2
import b2.a
import androidx.compose.runtime.MutableState
import input.pointer.b0_2
import input.pointer.m0_2
import input.pointer.A

class ScrollActionHandler(
    val layoutInfo: Any,
    val threshold: Float,
    val owner: Any,
    val callback: Any,
    val action: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only kind 0 is handled.
        when (kind) {
            0 -> {
                val metrics = layoutInfo as b0_2
                val state = owner as MainUiState
                val viewModel = callback as MainViewModel
                val controlsVisible = action as MutableState<Boolean>
                
                val tapOffset = value as b_2
                val size = (metrics as m0_2).A
                // The width is the high 32 bits of the packed size, read as an integer.
                val width = (size shr 32).toInt().toFloat()
                
                // Taps in the middle band toggle the controls, taps at the sides turn pages
                val leftEdge = width * 0.3174603f
                val rightEdge = width * 0.6825397f
                val tapX = tapOffset.a shr 32
                // The tap offset holds x as raw float bits in its high 32 bits.
                val tapXFloat = Float.fromBits(tapX.toInt())
                
                if (tapXFloat >= leftEdge && tapXFloat <= rightEdge) {
                    controlsVisible.value = !controlsVisible.value
                } else {
                    val isControlsVisible = controlsVisible.value
                    // Example: with width 1080 the edges fall near 342.9 and 737.1. A tap at x 200
                    // in paged mode, with controls hidden and threshold 1.0, steps back one page;
                    // when the controls are shown, side taps do nothing.
                    if (!isControlsVisible && threshold <= 1.05f && state.readerMode == ReaderMode.PAGED && tapXFloat < leftEdge) {
                        viewModel.stepPage(-1)
                    } else if (!controlsVisible.value && threshold <= 1.05f && state.readerMode == ReaderMode.PAGED && tapXFloat > rightEdge) {
                        viewModel.stepPage(1)
                    }
                }
            }
            else -> throw IllegalStateException("library-copy branch: foundation animation step (w.y0_2)")
        }
    }
}
