/*
 * Replays a SourceHelpers.accentSelector call with the icon, description, title, accent, callback
 * and modifier stored here.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentWrapper implements Function2 {
    public final int iconRes;
    public final int descriptionRes;
    public final String title;
    public final int accent;
    public final Function1 onAccent;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The flags argument is not stored, so whatever is passed as flags never reaches the call.
     */
    public SettingsContentWrapper(int iconRes, int descriptionRes, String title, int accent, Function1 onAccent, androidx.compose.ui.Modifier modifier, int flags) {
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
        this.title = title;
        this.accent = accent;
        this.onAccent = onAccent;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        // The value given to f1.i_2.t is the fixed 221185 on every call, independent of any
        // constructor argument.
        SourceHelpers.accentSelector(this.iconRes, this.descriptionRes, this.title, this.accent, this.onAccent, this.modifier, composer, f1.i_2.t(221185));
        return Unit.INSTANCE;
    }
}
