/*
 * Maps a stored mode to one of three FilterItems calls. Each call receives the stored fields, the
 * click callback and the Composer taken from invoke's first argument, with fixed changed flags.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * First-commit modes 1-3 of app.ui.content.ScreenLambda, out of the build (the built class throws for them): the
 * restarts of FilterItems.actionMenu, actionSheet and sortMenu, composables no file holds (FilterItems has none of
 * them) and the first commit calls nowhere else; no file in the tree builds a ScreenLambda.
 */
final class ScreenLambdaLeftOut {
    public final int mode;
    public final Function0 onClick;
    /**
     * The field viewModel holds the MainUiState and state holds the MainViewModel; invoke passes
     * them in that order as the first two arguments.
     */
    public final MainUiState viewModel;
    public final MainViewModel state;

    ScreenLambdaLeftOut(int mode, Function0 onClick, MainUiState viewModel, MainViewModel state) {
        this.mode = mode;
        this.onClick = onClick;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * Only p1 is read. It is cast to app.core.Composer, so any other type throws
     * ClassCastException.
     */
    public Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 1:
                // Modes 1 to 3 share one argument order and a fixed flag of 385. Any mode above 3
                // falls through to downloadItem with flag 1.
                FilterItems.actionMenu(this.viewModel, this.state, this.onClick, (Composer) p1, ComposerKt.updateChangedFlags(385));
                // Each handled mode returns Unit.INSTANCE as its Object result.
                return Unit.INSTANCE;
            case 2:
                FilterItems.actionSheet(this.viewModel, this.state, this.onClick, (Composer) p1, ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 3:
                FilterItems.sortMenu(this.viewModel, this.state, this.onClick, (Composer) p1, ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
