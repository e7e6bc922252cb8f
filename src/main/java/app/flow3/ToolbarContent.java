/*
 * Replays an ActionRow call with a captured f_2 icon, a label, a click callback, a modifier and
 * two booleans, through the composer handed to invoke. It forwards flags with bit 0 set and
 * extraFlags unchanged, the same pattern ButtonContent and IconContent use.
 */
package app.flow3;

import f1.i_2;
import app.core.l0_2;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ToolbarContent implements Function2 {
    /**
     * Named host, but filled from the icon constructor parameter and passed as ActionRow's first
     * argument.
     */
    public final f_2 host;
    public final String label;
    public final Function0 onClick;
    public final o_2 modifier;
    public final boolean enabled;
    public final boolean visible;
    public final int flags;
    public final int extraFlags;

    public ToolbarContent(f_2 icon, String label, Function0 onClick, o_2 modifier, boolean enabled, boolean visible, int flags, int extraFlags) {
        this.host = icon;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The changed value plays no part; only the captured flags, with bit 0 forced on, reach
        // i_2.t.
        UiComponentsKt.ActionRow(this.host, this.label, this.onClick, this.modifier, this.enabled, this.visible, composer, i_2.t(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
