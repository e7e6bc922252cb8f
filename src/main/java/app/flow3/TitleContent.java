/*
 * Draws a media item through UiComponentsKt.StatusItem, using its cover image and title text
 * together with a list status, a modifier and an elevation, and switches shape and alignment on
 * the selected flag. Unlike most wrappers here it reads the changed bits and calls composer.S
 * instead of drawing when their low two bits equal 2.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TitleContent implements Function2 {
    public final AnilistMedia chapter;
    public final ListStatus page;
    public final Modifier modifier;
    public final boolean selected;
    public final float elevation;

    public TitleContent(AnilistMedia chapter, ListStatus page, Modifier modifier, boolean selected, float elevation) {
        this.chapter = chapter;
        this.page = page;
        this.modifier = modifier;
        this.selected = selected;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            // selected picks r2.l.b and v1.b_2.h, otherwise r2.l.a and v1.b_2.e; a null chapter or
            // chapter.title throws NullPointerException here.
            UiComponentsKt.StatusItem(this.chapter.coverImage, this.chapter.title.text, this.page, this.modifier, this.selected ? r2.l.b : r2.l.a, this.selected ? v1.b_2.h : v1.b_2.e, this.elevation, composer, 3072, 0);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
