package kotlinx.coroutines.channels

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.anilist.AnilistMedia
import app.compose.MediaDetailUi
import app.library.MainViewModel
import app.model.MainUiState

// The quick drawer's "track manga" section: the tracking editor while a title is open.
private val trackSection: @Composable (AnilistMedia?, MainUiState, MainViewModel) -> Unit = { media, state, viewModel ->
    if (media != null) MediaDetailUi.TrackingEditor(state, viewModel)
}

/**
 * A merged lambda group under the name the decompiled code uses; kind picks the body. Only kind 9 is written:
 * DetailButtonsContent's tracking section (media, state, view model), a Caption body.
 */
class a_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if (kind == 9) {
            (trackSection as ComposableLambda).invoke(first as AnilistMedia?, second as MainUiState, third as MainViewModel, composer, 0)
        }
    }
}
