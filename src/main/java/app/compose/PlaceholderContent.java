/*
 * Forwards the captured label, string and Modifier to one of two pairText composables, chosen by
 * kind. Kind 0 calls the SourceScreenKt version and any other value calls the DetailRowsKt
 * version. p2 is only unboxed, which throws if it is null. Its value is not used.
 */
package app.compose;

import app.core.Composer;
import app.core.ComposerKt;
import app.detail.DetailRowsKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {
    public final int kind;
    public final String $label;
    public final String $modifier;
    public final Modifier $icon;

    public PlaceholderContent(String str, String str2, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.$label = str;
        this.$modifier = str2;
        this.$icon = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (kind) {
            case 0:
                {
                    // The flags passed on come from updateChangedFlags(1) in both branches, not
                    // from p2.
                    int i3 = ComposerKt.updateChangedFlags(1);
                    SourceScreenKt.pairText(this.$label, this.$modifier, this.$icon, composer, i3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = ComposerKt.updateChangedFlags(1);
                    DetailRowsKt.pairText(this.$label, this.$modifier, this.$icon, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
