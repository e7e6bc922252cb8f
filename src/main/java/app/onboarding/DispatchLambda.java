/*
 * Replays one of two composable calls with captured arguments, picked by the constructor that
 * built the object. The constructor taking flags first sets mode 1, and invoke then calls
 * MainUiKt.Dock. The title/subtitle constructor sets mode 0, and invoke then calls
 * SettingsScreens.switchSettingRow. The shared fields first and second hold different types in
 * each mode, so invoke casts them back according to mode.
 */
package app.onboarding;

import app.shell.MainUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {

    public final int mode;

    public final int flags;

    public final Function1 onChange;

    public final boolean isEnabled;

    public final boolean isVisible;

    /**
     * Holds onClick in mode 1 and the title in mode 0; invoke casts it to Function0 or String to
     * match.
     */
    public final Object first;

    public final Object second;

    public DispatchLambda(int flags, Function1 onChange, boolean isEnabled, boolean isVisible, Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.mode = 1;
        this.flags = flags;
        this.onChange = onChange;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.first = onClick;
        this.second = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                f1.l0_2 composer = (f1.l0_2) obj;
                ((Integer) obj2).getClass();
                SettingsScreens.switchSettingRow((String) this.first, (String) this.second, this.isEnabled, this.onChange, this.isVisible, composer, f1.i_2.t(1), this.flags);
                return Unit.INSTANCE;
            case 1:
            default:
                f1.l0_2 composer2 = (f1.l0_2) obj;
                ((Integer) obj2).getClass();
                // Here flags is the first argument to Dock, whereas in mode 0 it is the last
                // argument to switchSettingRow.
                MainUiKt.Dock(this.flags, this.onChange, this.isEnabled, this.isVisible, (Function0) this.first, (androidx.compose.ui.Modifier) this.second, composer2, f1.i_2.t(196609));
                return Unit.INSTANCE;
        }
    }

    public DispatchLambda(String title, String subtitle, boolean isEnabled, Function1 onChange, boolean isVisible, int changed, int flags) {
        this.mode = 0;
        this.first = title;
        this.second = subtitle;
        this.isEnabled = isEnabled;
        this.onChange = onChange;
        this.isVisible = isVisible;
        this.flags = flags;
    }
}
