/*
 * Defers one of five SettingsScreens section calls, chosen by kind, and passes the stored state,
 * view model and modifier along with the composer.
 */
package app.onboarding;

import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionDelegate implements Function2 {
    public final int kind;
    public final MainUiState state;
    public final MainViewModel viewModel;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * changed is kept only to be sent again with bit 0 set; no other field depends on it.
     */
    public final int changed;

    public SectionDelegate(MainUiState state, MainViewModel viewModel, androidx.compose.ui.Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 calls backupsSection, 1 downloadsRowIcon, 2 languagesSection and 3
        // customListsSection. Any other value, negative or above 3, falls through to
        // profileSettingsSection.
        int i = this.kind;
        f1.l0_2 composer = (f1.l0_2) obj;
        switch (i) {
            case 0:
                // Every branch forces bit 0 of changed before f1.i_2.t, so a stored 4 becomes 5.
                SettingsScreens.backupsSection(this.state, this.viewModel, this.modifier, composer, f1.i_2.t(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                SettingsScreens.downloadsRowIcon(this.state, this.viewModel, this.modifier, composer, f1.i_2.t(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                SettingsScreens.languagesSection(this.state, this.viewModel, this.modifier, composer, f1.i_2.t(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                SettingsScreens.customListsSection(this.state, this.viewModel, this.modifier, composer, f1.i_2.t(this.changed | 1));
                return Unit.INSTANCE;
            default:
                SettingsScreens.profileSettingsSection(this.state, this.viewModel, this.modifier, composer, f1.i_2.t(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
