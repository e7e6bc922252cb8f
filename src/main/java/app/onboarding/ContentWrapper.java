/*
 * Replays a settingsListSection call with the title, options, modifier and content stored at
 * construction, so the section can be invoked later as a two-argument function.
 */
package app.onboarding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentWrapper implements Function2 {
    public final String title;
    public final List options;
    public final androidx.compose.ui.Modifier modifier;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ContentWrapper(String title, List options, androidx.compose.ui.Modifier modifier, Function3 content, int changed, int defaults) {
        this.title = title;
        this.options = options;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        // Bit 0 is forced on before f1.i_2.t, so a stored changed of 6 becomes 7 and a value with
        // bit 0 already set stays the same. defaults is passed through unchanged.
        SettingsScreens.settingsListSection(this.title, this.options, this.modifier, this.content, composer, f1.i_2.t(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
