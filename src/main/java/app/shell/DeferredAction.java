/*
 * Packs the arguments of MainUiKt.settleDrawer into a no-argument callback, so a composable can
 * hand it to a click or dismiss handler and run it later. ScaffoldContent builds one with kind 0
 * for the overlay scrim's click and one with kind 1 for the drawer content, and caches each in the
 * composition.
 */
package app.shell;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final float value;
    public final CoroutineScope scope;
    public final MutableState interactionSource;
    public final MutableFloatState indication;
    public final Function0 action;

    /**
     * The int tag comes last in the parameter list, although kind is declared first.
     */
    public DeferredAction(float f, CoroutineScope coroutineScope, MutableState mutableState, MutableFloatState animatedFloat, Function0 function0, int i) {
        this.kind = i;
        this.value = f;
        this.scope = coroutineScope;
        this.interactionSource = mutableState;
        this.indication = animatedFloat;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Both variants settle the drawer in the same way.
        switch (this.kind) {
            case 0:
                MainUiKt.settleDrawer(this.value, this.scope, this.interactionSource, this.indication, this.action);
                return Unit.INSTANCE;
            default:
                MainUiKt.settleDrawer(this.value, this.scope, this.interactionSource, this.indication, this.action);
                return Unit.INSTANCE;
        }
    }
}
