/*
 * Replays a Panel call with a captured modifier, two long color values, a width and height and a
 * q_2 content, using the composer that invoke receives. The first flag word is forwarded with bit
 * 0 set, the second untouched, and Unit is returned.
 */
package app.flow3;

import f1.i_2;
import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.sources.q_2;

import androidx.compose.ui.Modifier;

public final class IconContent implements Function2 {
    public final o_2 modifier;
    public final long background;
    public final long contentColor;
    public final float width;
    public final float height;
    public final q_2 content;
    public final int flags;
    public final int extraFlags;

    public IconContent(o_2 modifier, long background, long contentColor, float width, float height, q_2 content, int flags, int extraFlags) {
        this.modifier = modifier;
        this.background = background;
        this.contentColor = contentColor;
        this.width = width;
        this.height = height;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 means even flags of 0 reach i_2.t as 1.
        UiComponentsKt.Panel(this.modifier, this.background, this.contentColor, this.width, this.height, this.content, composer, i_2.t(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
