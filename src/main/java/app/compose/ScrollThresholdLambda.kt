/*
 * Clears the flag and the scroll value. When the offset's size had reached the threshold, it also
 * launches LibraryActionLambda2 for the selected media and chapter, passing markRead as the
 * inverse of expandedState.
 */
package app.compose

import androidx.lifecycle.viewModelScope
import app.anilist.SourceChapter
import app.core.AnimatedFloat
import androidx.compose.runtime.MutableState
import app.library.LibraryActionLambda2
import app.library.MainViewModel
import kotlin.math.abs
import kotlinx.coroutines.launch

class ScrollThresholdLambda(
    private val threshold: Float,
    private val viewModel: MainViewModel,
    private val chapter: SourceChapter,
    private val scrollState: AnimatedFloat,
    private val expandedState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
) {
    fun check() {
        // Both values are read before the reset below, because zeroing scrollState first would
        // always make reached false. The sign is ignored, so with a threshold of 100 an offset of
        // -120 counts.
        val reached = abs(scrollState.value) >= threshold
        val markRead = !expandedState.value
        flagState.value = false
        scrollState.value = 0.0f
        if (reached) {
            val media = viewModel.uiState.value.selectedMedia
            // With no selected media nothing is launched, but the flag and scroll value have still
            // been reset.
            if (media != null) {
                viewModel.viewModelScope.launch(
                    block = LibraryActionLambda2(viewModel, media, chapter, markRead, null, 1),
                )
            }
        }
    }
}
