/*
 * Runs one view-model action picked by kind. Kind 0 calls toggleExcludedTag(tag, false) for each
 * entry in browseTags, and kind 1 calls toggleIncludedTag(genre, false) for each entry in
 * browseGenres. Every other kind moves the reader page gap to the next level.
 */
package app.ui.content;

import app.library.MainViewModel;
import app.model.MainUiState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterActions implements Function0 {
    public final int kind;
    public final MainViewModel viewModel;
    public final MainUiState state;

    /**
     * Fixes kind at 2, the page-gap branch.
     */
    public FilterActions(MainViewModel viewModel, MainUiState state) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                for (String str : this.state.browseTags) {
                    this.viewModel.toggleExcludedTag(str, false);
                }
                return Unit.INSTANCE;
            case 1:
                for (String str2 : this.state.browseGenres) {
                    this.viewModel.toggleIncludedTag(str2, false);
                }
                return Unit.INSTANCE;
            // Worked example: level 3 gives (3 + 1) % 4 = 0, wrapping back to the first level,
            // while level 1 moves to 2.
            default:
                // Cycles through the four page gap levels.
                this.viewModel.setReaderPageGap((this.state.readerPageGapLevel + 1) % 4);
                return Unit.INSTANCE;
        }
    }

    public FilterActions(MainUiState mainUiState, MainViewModel readerViewModel, int i) {
        this.kind = i;
        this.state = mainUiState;
        this.viewModel = readerViewModel;
    }
}
