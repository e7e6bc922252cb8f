/*
 * Calls one of two sheet composables with arguments captured at construction, taking only the
 * Composer from its caller. Kind 0 treats target as a Function0 and calls BottomSheet. Any other
 * kind treats target as a Modifier and calls AdaptiveSheet. The type of target must therefore
 * match kind, or the cast throws ClassCastException.
 */
package app.flow3;

import app.core.Composer;
import app.core.ComposerKt;
import app.sources.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final ComposableLambda composable;
    public final int kind;
    public final boolean enabled;
    public final Object target;
    public final float paddingStart;
    public final Float weight;
    /**
     * Before each call, changedBits gets bit 0 forced on and is passed through
     * ComposerKt.updateChangedFlags. changedBits2 is passed on unchanged.
     */
    public final int changedBits;
    public final int changedBits2;
    public final float paddingEnd;

    public ModifierContentLambda(Object target, float paddingStart, float paddingEnd, Float weight, boolean enabled, ComposableLambda composable, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.target = target;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.weight = weight;
        this.enabled = enabled;
        this.composable = composable;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Function0 function = (Function0) this.target;
                // The int argument is unboxed and then discarded, so the flags come only from the
                // captured fields. For example, changedBits 4 becomes updateChangedFlags(5).
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                int changed = ComposerKt.updateChangedFlags(this.changedBits | 1);
                UiComponentsKt.BottomSheet(function, this.paddingStart, this.paddingEnd, this.weight, this.enabled, this.composable, composer, changed, this.changedBits2);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                int changed = ComposerKt.updateChangedFlags(this.changedBits | 1);
                UiComponentsKt.AdaptiveSheet(modifier, this.paddingStart, this.paddingEnd, this.weight, this.enabled, this.composable, composer, changed, this.changedBits2);
                return Unit.INSTANCE;
            }
        }
    }
}
