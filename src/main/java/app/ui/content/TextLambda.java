/*
 * Provides two callbacks, chosen by an integer id, that pass a captured AnilistMediaTag's name to
 * a6_2.b. Both branches are identical: each tests the flag word through P and either makes the
 * same call as ContentLambda2's case 5 or calls S.
 */
package app.ui.content;

import app.anilist.AnilistMediaTag;

import app.data.query.a6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int $r8$classId;
    /**
     * Its name field is read on every invoke, so a null tag throws NullPointerException once a
     * branch gets past P.
     */
    public final AnilistMediaTag f$0;

    public TextLambda(AnilistMediaTag anilistMediaTag, int i) {
        this.$r8$classId = i;
        this.f$0 = anilistMediaTag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                f1.l0_2 composer = (f1.l0_2) obj;
                int changedFlags = (Integer) obj2;
                if (composer.P(changedFlags & 1, (changedFlags & 3) != 2)) {
                    a6_2.b(this.f$0.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            // Any id other than 0 runs this branch, which matches case 0 exactly.
            default:
                f1.l0_2 composer2 = (f1.l0_2) obj;
                int changedFlags2 = (Integer) obj2;
                if (composer2.P(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    a6_2.b(this.f$0.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer2, 0, 24960, 241662);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
