/*
 * Replays a StatusItem call from captured title and subtitle strings, a list status, a modifier,
 * an m_2 shape, a c_2 alignment and a float weight, using the composer given to invoke. The first
 * flag word is always the constant 3073 passed through i_2.t, and the stored flags go in the last
 * slot.
 */
package app.flow3;

import app.anilist.ListStatus;

import f1.i_2;
import app.core.l0_2;

import r2.m_2;

import v1.c_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final ListStatus page;
    public final o_2 modifier;
    public final m_2 shape;
    public final c_2 alignment;
    public final float weight;
    public final int flags;

    public TextFieldContent(String title, String subtitle, ListStatus page, o_2 modifier, m_2 shape, c_2 alignment, float weight, int changed, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.page = page;
        this.modifier = modifier;
        this.shape = shape;
        this.alignment = alignment;
        this.weight = weight;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // TitleContent fills the same slot with 3072 passed directly rather than 3073 through
        // i_2.t.
        UiComponentsKt.StatusItem(this.title, this.subtitle, this.page, this.modifier, this.shape, this.alignment, this.weight, composer, i_2.t(3073), this.flags);
        return Unit.INSTANCE;
    }
}
