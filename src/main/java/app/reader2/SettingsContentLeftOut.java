// First-commit members of app.reader2.SettingsContent that can't compile, kept out of the build (listed in left-out.txt),
// inside the member they belong to: mode 1 and the default are the restart lambdas of SettingsScreens.aboutProjectLogo and
// SettingsScreens.profileHeader, which no file holds (nothing builds those modes). The built class keeps them as throws.
package app.reader2;

/**
 * invoke takes the Composer first and the boxed flags second, and the flags are only null-checked.
 * mode picks which SettingsScreens function receives the view model.
 */
public final class SettingsContent {
    public final Object invoke(Object composer, Object flags) {
        switch (this.mode) {
            case 1:
                Composer logoContent = (Composer) composer;
                ((Integer) flags).getClass();
                MainUiState libraryViewModel = this.viewModel;
                // Both branches pass updateChangedFlags(1) rather than the caller's flags. The
                // callee therefore gets no per-parameter change bits and compares its argument
                // itself.
                SettingsScreens.aboutProjectLogo(libraryViewModel, logoContent, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            default:
                Composer profileContent = (Composer) composer;
                ((Integer) flags).getClass();
                MainUiState viewModelState = this.viewModel;
                SettingsScreens.profileHeader(viewModelState, profileContent, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
