/*
 * Content lambda that passes its stored text, enabled flag and count to
 * SettingsScreens.profileHeaderBackground. The incoming flags are only checked for null.
 */
package app.onboarding;

import app.core.Composer;
import app.core.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledToggleRow implements Function2 {
    public final String text;
    public final boolean enabled;
    public final int titleRes;
    public final int count;

    public LabeledToggleRow(String text, int titleRes, int count, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // titleRes is ORed with 1 and passed as the changed flags rather than as a resource. For
        // example, 4 gives updateChangedFlags(5).
        int updateChangedFlags = ComposerKt.updateChangedFlags(titleRes | 1);
        SettingsScreens.profileHeaderBackground(text, enabled, composer, updateChangedFlags, count);
        return Unit.INSTANCE;
    }
}
