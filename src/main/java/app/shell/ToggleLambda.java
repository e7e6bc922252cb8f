/*
 * Wraps one QuickActionsButton call as a Function2, so composition can call it again with the same
 * captured enabled flag, label, modifier and duration.
 */
package app.shell;

import app.core.Composer;
import app.core.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToggleLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final Modifier modifier;
    public final long duration;
    public final int changedFlags;

    public ToggleLambda(boolean enabled, String label, Modifier modifier, long duration, int changedFlags) {
        this.enabled = enabled;
        this.label = label;
        this.modifier = modifier;
        this.duration = duration;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing with 1 sets the lowest bit of the captured flags before they go through
        // ComposerKt.t; 6, for example, becomes 7.
        MainUiKt.QuickActionsButton(this.enabled, this.label, this.modifier, this.duration, (Composer) obj, ComposerKt.t(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
