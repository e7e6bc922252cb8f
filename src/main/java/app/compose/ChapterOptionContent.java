/*
 * Turns a media object and an unread-only flag into a two-argument composable callback that draws
 * either the chapter summary or the chapter details, depending on kind.
 */
package app.compose;

import app.anilist.AnilistMedia;

import app.core.Composer;
import app.core.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChapterOptionContent implements Function2 {
    public final int kind;
    public final AnilistMedia chapterList;
    public final boolean unreadOnly;

    /**
     * The third int argument is not stored. A kind of 0 selects DimensKt.chapterSummary and any
     * other value selects chapterDetails.
     */
    public ChapterOptionContent(AnilistMedia anilistMedia, boolean unreadOnly, int unused, int kind) {
        this.kind = kind;
        this.chapterList = anilistMedia;
        this.unreadOnly = unreadOnly;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        // The Integer argument is cast but its value is not read. Each branch passes its own fixed
        // value through ComposerKt.updateFlags instead.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                flags = ComposerKt.updateFlags(49);
                DimensKt.chapterSummary(this.chapterList, this.unreadOnly, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                flags = ComposerKt.updateFlags(1);
                DimensKt.chapterDetails(this.chapterList, this.unreadOnly, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}
