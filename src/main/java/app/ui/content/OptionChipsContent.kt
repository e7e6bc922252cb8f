/*
 * Renders the browse sheet's sort or genre chips as a Function2 that callers invoke with a
 * Composer and changed flags. Each chip's marked state is read from MainUiState, and each tap
 * writes through MainViewModel, so the chips keep no state of their own.
 */
package app.ui.content

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import app.flow3.SelectableChip
import app.library.MainViewModel
import app.model.MainUiState

/**
 * The chips of the browse sheets (SettingsOptionsContent's LambdaSlot), one an option, the chosen ones marked. Kind 0:
 * the sorts (FilterItems.browseSortOptions), a tap makes it the browse sort; kind 1: the genres (FilterItems.genreKeys),
 * a tap adds the genre to the browse filter or takes it out. The sheet's Apply runs the search.
 */
class OptionChipsContent(private val state: MainUiState, private val viewModel: MainViewModel, private val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * Any kind other than 0 shows the genre chips.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ((if (kind == 0) sortChips else genreChips) as ComposableLambda).invoke(state, viewModel, composer, 0)
    }
}

/**
 * The marked chip is the one whose value equals state.browseSort; a tap replaces the sort through
 * updateUi.
 */
private val sortChips: @Composable (MainUiState, MainViewModel) -> Unit = { state, viewModel ->
    FilterItems.browseSortOptions.forEach { option ->
        SelectableChip(state.browseSort == option.value, { viewModel.updateUi { it.copy(browseSort = option.value!!) } }) {
            // Every browseSortOptions entry needs both labelRes and value, because both are
            // unwrapped with !!.
            Text(stringResource(option.labelRes!!))
        }
    }
}

private val genreChips: @Composable (MainUiState, MainViewModel) -> Unit = { state, viewModel ->
    FilterItems.genreKeys.forEach { genre ->
        val selected = genre in state.browseGenres
        // Passing !selected removes a marked genre and adds an unmarked one. The genre key is
        // shown as its own label.
        SelectableChip(selected, { viewModel.toggleIncludedTag(genre, !selected) }) { Text(genre) }
    }
}
