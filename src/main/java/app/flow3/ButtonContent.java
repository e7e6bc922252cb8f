/*
 * Captures every argument of a TextButton call and replays it when invoked as a two-argument
 * function with a composer and a changed-bits Integer. invoke forwards all captured fields
 * unchanged, adds the composer and returns Unit, so the same button can be drawn again with
 * identical inputs.
 */
package app.flow3;

import c2.u_2;

import f1.i_2;
import app.core.l0_2;

import g2.b_2;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ButtonContent implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final o_2 modifier;
    public final f_2 colors;
    public final b_2 style;
    public final boolean enabled;
    public final boolean loading;
    public final u_2 leadingIcon;
    public final u_2 trailingIcon;
    public final int flags;
    public final int extraFlags;

    public ButtonContent(String text, Function0 onClick, o_2 modifier, f_2 colors, b_2 style, boolean enabled, boolean loading, u_2 leadingIcon, u_2 trailingIcon, int flags, int extraFlags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colors = colors;
        this.style = style;
        this.enabled = enabled;
        this.loading = loading;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags gets its lowest bit forced on before going through i_2.t, so flags 4 becomes 5 and
        // flags 5 stays 5; extraFlags is passed as is.
        UiComponentsKt.TextButton(this.text, this.onClick, this.modifier, this.colors, this.style, this.enabled, this.loading, this.leadingIcon, this.trailingIcon, composer, i_2.t(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
