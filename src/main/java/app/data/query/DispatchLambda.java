/*
 * Repeats one of three composable calls with stored arguments: kind 0 calls Button.provideStyle,
 * kind 1 calls TextFieldRow.content and kind 2 calls SettingsScreens.item. Each constructor fixes
 * the kind, a long variant and two Object values whose types depend on that kind. invoke casts the
 * values back and passes fresh changed flags instead of the caller's.
 */
package app.data.query;

import app.core.Composer;
import app.core.ComposerKt;
import app.onboarding.SettingsScreens;
import app.settings.TextFieldRow;
import input.TextFieldState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tokens.TextStyleKey;
import androidx.compose.ui.Modifier;

/** Restart blocks for three composables; {@link #kind} selects which one is called again. */
public final class DispatchLambda implements Function2 {
    public final int kind;
    public final long variant;
    public final Object item;
    public final Object onClick;

    public DispatchLambda(long variant, TextStyleKey item, Function2 onClick, int changed) {
        kind = 0;
        this.variant = variant;
        this.item = item;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the Integer argument is only cast and never read; a non-Integer fails
        // with ClassCastException.
        switch (this.kind) {
            case 0: {
                TextStyleKey textStyle = (TextStyleKey) this.item;
                Function2 content = (Function2) this.onClick;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 passes updateChangedFlags(49), while kinds 1 and 2 pass
                // updateChangedFlags(1); both constants have bit 0 set, since 49 is binary 110001.
                int flags = ComposerKt.updateChangedFlags(49);
                Button.provideStyle(variant, textStyle, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                TextFieldState state = (TextFieldState) this.item;
                Modifier modifier = (Modifier) this.onClick;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposerKt.updateChangedFlags(1);
                TextFieldRow.content(state, modifier, variant, composer, flags);
                return Unit.INSTANCE;
            }
            // The default branch serves kind 2, the only other value any constructor sets.
            default: {
                String title = (String) this.item;
                Function0 action = (Function0) this.onClick;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposerKt.updateChangedFlags(1);
                SettingsScreens.item(title, variant, action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order differs from the kind 0 constructor: here variant comes third rather than
     * first.
     */
    public DispatchLambda(TextFieldState item, Modifier onClick, long variant, int changed) {
        kind = 1;
        this.item = item;
        this.onClick = onClick;
        this.variant = variant;
    }

    public DispatchLambda(String item, long variant, Function0 onClick, int changed) {
        kind = 2;
        this.item = item;
        this.variant = variant;
        this.onClick = onClick;
    }
}
