/*
 * Filters AnilistMediaTag values: with invert true every tag passes, otherwise only tags whose
 * isAdult is false. The result is a boxed Boolean, and a non-tag argument throws
 * ClassCastException.
 */
package app.ui.content;

import app.anilist.AnilistMediaTag;

import kotlin.jvm.functions.Function1;

public final class VisibilityPredicate implements Function1 {
    public final boolean invert;

    public VisibilityPredicate(boolean invert) {
        this.invert = invert;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AnilistMediaTag anilistMediaTag = (AnilistMediaTag) obj;
        return Boolean.valueOf(this.invert || !anilistMediaTag.isAdult);
    }
}
