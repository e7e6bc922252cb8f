/*
 * Builds a row of up to three text buttons for pause, resume and retry, each labeled from a string
 * resource and drawn only when its constructor flag is true. Each button's click handler is a
 * ViewModelAction bound to the shared MainViewModel with its own selector. The handler is stored
 * in the composer's slot table, so it survives recomposition. DownloadsPage is a separate static
 * entry point that hands the whole downloads tab to DownloadComposables.downloadItem.
 */
package app.download.ui;

import app.library.MainViewModel;
import app.model.MainUiState;
import app.library.StringResources;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerEmpty;

import app.util.AppUtils;

import app.AppHelpers;

import app.download.model.DataConverter;

import app.ui.manga.ViewModelAction;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.flow3.UiComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * Acts as a composable lambda taking a Composer and change flags. The three flags are fixed at
 * construction, so showing a different set of buttons needs a new instance.
 */
public final class DownloadActions implements Function2 {
    public final boolean canPause;
    /**
     * Every button action targets this view model. When composer.changed reports a different
     * instance, each remembered handler is rebuilt.
     */
    public final MainViewModel controller;
    public final boolean canResume;
    public final boolean canRetry;

    public DownloadActions(boolean canPause, MainViewModel controller, boolean canResume, boolean canRetry) {
        this.canPause = canPause;
        this.controller = controller;
        this.canResume = canResume;
        this.canRetry = canRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // The body runs only when shouldExecute accepts the low flag bit together with the check
        // that the two low bits are not 2. Otherwise skipCurrentGroup keeps the output from the
        // last composition.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The slot table returns this sentinel when nothing has been remembered yet, so an
            // identity comparison with it detects the first composition.
            Object empty = ComposerEmpty.EMPTY;
            if (canPause) {
                // Each branch opens its own replaceable group with a distinct key, so the slot
                // table stays aligned when a flag flips between compositions.
                composer.startReplaceableGroup(1459763885);
                String label = StringResources.getString(com.renvono.app.R.string.downloads_pause_active, composer);
                ImageVector icon = DataConverter.pauseIcon();
                boolean changed = composer.changed(controller);
                Object action = composer.rememberedValue();
                // The handler is rebuilt when the controller differs from the remembered one or
                // the slot is still empty. Keeping a stale handler would send clicks to an old
                // view model.
                if (changed || action == empty) {
                    action = new ViewModelAction(7, controller);
                    composer.updateRememberedValue(action);
                }
                // The remembered handler is cast to KFunction and then to Function0, so it must
                // implement both or a ClassCastException follows.
                UiComponentsKt.TextButton(
                        label,
                        (Function0) (KFunction) action,
                        null,
                        icon,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        1572864,
                        1972);
                composer.endGroup(false);
            } else {
                // A false flag still opens and closes an empty group in the button's place, so the
                // following buttons keep their slot positions.
                composer.startReplaceableGroup(1460053704);
                composer.endGroup(false);
            }
            if (canResume) {
                composer.startReplaceableGroup(1460123919);
                String label = StringResources.getString(com.renvono.app.R.string.downloads_resume_paused, composer);
                ImageVector icon = AppHelpers.getPlayArrowIcon();
                boolean changed = composer.changed(controller);
                Object action = composer.rememberedValue();
                if (changed || action == empty) {
                    // Selector 8 makes this ViewModelAction distinct from the pause button's 7 and
                    // the retry button's 9, and all three target the same controller.
                    action = new ViewModelAction(8, controller);
                    composer.updateRememberedValue(action);
                }
                UiComponentsKt.TextButton(
                        label,
                        (Function0) (KFunction) action,
                        null,
                        icon,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        0,
                        2036);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1460381064);
                composer.endGroup(false);
            }
            if (canRetry) {
                composer.startReplaceableGroup(1460451124);
                String label = StringResources.getString(com.renvono.app.R.string.downloads_retry_failed, composer);
                ImageVector icon = AppUtils.replayIcon();
                boolean changed = composer.changed(controller);
                Object action = composer.rememberedValue();
                if (changed || action == empty) {
                    action = new ViewModelAction(9, controller);
                    composer.updateRememberedValue(action);
                }
                UiComponentsKt.TextButton(
                        label,
                        (Function0) (KFunction) action,
                        null,
                        icon,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        0,
                        2036);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1460703464);
                composer.endGroup(false);
            }
        } else {
            composer.skipCurrentGroup();
        }
        // Function2 requires a return value, so Unit is returned. The UI itself is emitted through
        // the composer.
        return Unit.INSTANCE;
    }

    /** The downloads tab as ScaffoldContent calls it here; DownloadComposables.downloadItem draws it. */
    public static void DownloadsPage(MainUiState state, MainViewModel viewModel, Function0 onOpenSettings, Composer composer, int changed) {
        // The caller's change flags are passed through unchanged.
        DownloadComposables.downloadItem(state, viewModel, onOpenSettings, composer, changed);
    }
}
