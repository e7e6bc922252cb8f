/*
 * Adapts a media item, an enabled flag and a callback into a two-argument composable function.
 * Kind 0 renders MediaDetailUi.mediaOptionRow, and any other kind renders
 * MediaDetailUi.mediaOptionCard.
 */
package app.compose;

import app.anilist.AnilistMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterLambda implements Function2 {
    public final int kind;
    public final AnilistMedia source;
    public final boolean enabled;
    public final Function1 callback;

    public FilterLambda(AnilistMedia source, boolean enabled, Function1 callback, int mask, int kind) {
        this.kind = kind;
        this.source = source;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        f1.l0_2 composer = (f1.l0_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                int changed = f1.i_2.t(1);
                MediaDetailUi.mediaOptionRow(this.source, this.enabled, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = f1.i_2.t(1);
                MediaDetailUi.mediaOptionCard(this.source, this.enabled, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
