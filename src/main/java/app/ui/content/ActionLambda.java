/*
 * Packages a label, a payload, a boolean and a click callback as a two-argument Kotlin function.
 * Instances from the LibraryTab constructor carry type 1; invoking one casts the first argument to
 * l0_2 and hands the stored tab, text, flag and callback to SettingsScreens.settingsCategoryCard,
 * returning Unit.
 */
package app.ui.content;

import app.onboarding.SettingsScreens;
import app.shell.LibraryTab;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    /**
     * Picks the invoke branch; the LibraryTab constructor sets 1, so the LibraryTab cast of
     * payload in the default branch holds for its instances.
     */
    public final int type;
    public final String text;
    public final Object payload;
    public final boolean flag;
    public final Function0 onClick;

    public ActionLambda(String text, String detail, boolean enabled, Function0 callback, int i) {
        this.type = 0;
        this.text = text;
        this.payload = detail;
        this.flag = enabled;
        this.onClick = callback;
    }

    public ActionLambda(LibraryTab tab, String text, boolean enabled, Function0 callback, int i) {
        this.type = 1;
        this.payload = tab;
        this.text = text;
        this.flag = enabled;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (type) {
            // Type 0 (SelectorButton's restart) is out of the build: ActionLambdaLeftOut.java holds it.
            case 0:
                throw new IllegalStateException("left out: ActionLambda type 0");
            default:
                l0_2 composer2 = (l0_2) obj;
                ((Integer) obj2).getClass();
                SettingsScreens.settingsCategoryCard((LibraryTab) payload, text, flag, onClick, composer2, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
