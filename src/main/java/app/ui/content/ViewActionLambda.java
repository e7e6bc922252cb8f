/*
 * Composable lambda that forwards the stored view state, view model and callback either to
 * FilterItems.modeSection in mode 0 or to LibraryBatchScreen in any other mode.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.ui.library.LibraryComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewActionLambda implements Function2 {
    public final int mode;
    public final MainUiState viewModel;
    public final MainViewModel state;
    public final Function1 callback;

    /**
     * The mode is passed last; any value other than 0 selects the batch screen.
     */
    public ViewActionLambda(MainUiState mainUiState, MainViewModel mainViewModel, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.viewModel = mainUiState;
        this.state = mainViewModel;
        this.callback = function1;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composable = (Composer) p1;
        // Both targets get flags rebuilt from 1 and p2 is never read, so the caller's changed
        // flags do not reach them.
        int updateChanged = ComposerKt.updateChangedFlags(1);
        switch (this.mode) {
            case 0:
                FilterItems.modeSection(this.viewModel, this.state, this.callback, composable, updateChanged);
                return Unit.INSTANCE;
            default:
                LibraryComposablesKt.LibraryBatchScreen(this.viewModel, this.state, this.callback, composable, updateChanged);
                return Unit.INSTANCE;
        }
    }
}
