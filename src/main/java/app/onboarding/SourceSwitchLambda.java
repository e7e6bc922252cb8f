/*
 * Wraps a theme composable as a two-argument function: mode 0 replays OnboardingKt.themePage and
 * any other mode replays SettingsScreens.settingsRow, both with the stored theme and onChange.
 */
package app.onboarding;

import app.library.ThemeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourceSwitchLambda implements Function2 {

    public final int mode;

    public final ThemeMode theme;

    public final Function1 onChange;

    /**
     * mode is taken from the caller, and changed is dropped.
     */
    public SourceSwitchLambda(ThemeMode themeMode, Function1 function1, int changed, int mode) {
        this.mode = mode;
        this.theme = themeMode;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // Values other than 0 fall through to the settings row.
        switch (mode) {
            case 0:
                int i = f1.i_2.t(1);
                OnboardingKt.themePage(this.theme, this.onChange, composer, i);
                return Unit.INSTANCE;
            case 1:
            default:
                int i2 = f1.i_2.t(1);
                SettingsScreens.settingsRow(this.theme, this.onChange, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
