/*
 * Composes the scheduled backups card when invoked with a composer. It passes the state, view
 * model and launcher kept at construction on to SettingsScreens.scheduledBackupCard.
 */
package p1;

import app.library.MainViewModel;
import app.model.MainUiState;
import app.onboarding.SettingsScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The scheduled backups card's content as BackupContent builds it (kind 3): SettingsScreens.scheduledBackupCard over the folder launcher. */
public final class n_2 implements Function2 {
    private final MainUiState state;
    private final MainViewModel viewModel;
    private final d.l folderLauncher;

    public n_2(MainUiState state, MainViewModel viewModel, String folder, d.l folderLauncher, int readyCount, int kind) {
        this.state = state;
        this.viewModel = viewModel;
        this.folderLauncher = folderLauncher;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer arrives as Object and is cast, so anything but a Composer throws
        // ClassCastException.
        SettingsScreens.scheduledBackupCard(state, viewModel, folderLauncher, (androidx.compose.runtime.Composer) composer, 0);
        // A Java Function2 must return an object, hence Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
