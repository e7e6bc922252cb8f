/*
 * Composable lambda that holds a click action together with the main view state and view model. In
 * mode 0 it shows an AdaptiveSheet whose content is a SettingsOptionsContent built from those
 * three values. The default mode draws a download item from the same three values. Only the sheet
 * path reads changed flags from p2.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.download.ui.DownloadComposables;
import app.flow3.UiComponentsKt;
import app.sources.ComposerHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final MainUiState viewModel;
    public final MainViewModel state;

    /**
     * The five-argument form takes the mode last and can select any path, including the download
     * item.
     */
    public ScreenLambda(MainUiState mainUiState, MainViewModel mainViewModel, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.viewModel = mainUiState;
        this.state = mainViewModel;
        this.onClick = function0;
    }

    /**
     * This constructor always selects mode 0, the settings sheet.
     */
    public ScreenLambda(Function0 function0, MainUiState mainUiState, MainViewModel mainViewModel) {
        this.mode = 0;
        this.onClick = function0;
        this.viewModel = mainUiState;
        this.state = mainViewModel;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (this.mode) {
            case 0:
                int i4 = ((Integer) p2).intValue();
                Composer composer2 = (Composer) p1;
                // Example: flags 2 make the second argument false because (2 & 3) == 2, while
                // flags 3 make it true; a false result skips the group instead of emitting the
                // sheet.
                if (composer2.shouldExecute(i4 & 1, (i4 & 3) != 2)) {
                    // The sheet content goes through rememberUpdatedCallback with a fixed key, and
                    // the same onClick, viewModel and state are captured in
                    // SettingsOptionsContent.
                    UiComponentsKt.AdaptiveSheet(null, 0.0f, 0.0f, 0.78f, false, ComposerHelpers.rememberUpdatedCallback(-1966741339, new SettingsOptionsContent(this.onClick, this.viewModel, this.state, 0), composer2), composer2, 224256, 7);
                    composer = composer2;
                } else {
                    composer = composer2;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                throw new IllegalStateException("no caller in the tree: FilterItems.actionMenu");
            case 2:
                throw new IllegalStateException("no caller in the tree: FilterItems.actionSheet");
            case 3:
                throw new IllegalStateException("no caller in the tree: FilterItems.sortMenu");
            default:
                // The default mode ignores p2 and rebuilds its flags from 1 before calling
                // downloadItem.
                DownloadComposables.downloadItem(this.viewModel, this.state, this.onClick, (Composer) p1, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
