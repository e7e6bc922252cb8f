/*
 * Composable lambda that draws one media entry as a StatusItem tile, using the entry's cover image
 * string and title text together with the stored list status. Both mode branches run identical
 * code, so mode only tells instances apart. The tile fills the available width and takes a 2:3
 * width-to-height ratio. Drawing is gated on the changed flags passed in p2.
 */
package app.ui.content;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;
import app.core.Composer;
import app.flow3.UiComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.layout.LayoutKt;
import app.layout.SizeKt;

import app.ui.ModifierCompanion;

public final class ItemActionLambda implements Function2 {
    public final int mode;
    public final AnilistMedia item;
    public final ListStatus picker;

    public ItemActionLambda(AnilistMedia anilistMedia, ListStatus listStatus, int i) {
        this.mode = i;
        this.item = anilistMedia;
        this.picker = listStatus;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (this.mode) {
            case 0:
                int i4 = ((Integer) p2).intValue();
                Composer composer2 = (Composer) p1;
                // Example: flags 2 give (2 & 3) == 2, so the second argument is false; flags 3
                // give true. A false result skips to the group end instead of drawing the tile.
                if (composer2.shouldExecute(i4 & 1, (i4 & 3) != 2)) {
                    AnilistMedia anilistMedia = this.item;
                    String str = anilistMedia.coverImage;
                    String str2 = anilistMedia.title.text;
                    // aspectRatio 0.6666667 is width over height, so a tile 120 units wide comes
                    // out 180 units tall.
                    UiComponentsKt.StatusItem(str, str2, this.picker, LayoutKt.aspectRatio(SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.6666667f), null, null, 0.0f, composer2, 3072, 112);
                    composer = composer2;
                } else {
                    composer = composer2;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int i = ((Integer) p2).intValue();
                Composer composer3 = (Composer) p1;
                if (composer3.shouldExecute(i & 1, (i & 3) != 2)) {
                    AnilistMedia anilistMedia2 = this.item;
                    String str3 = anilistMedia2.coverImage;
                    String str4 = anilistMedia2.title.text;
                    UiComponentsKt.StatusItem(str3, str4, this.picker, LayoutKt.aspectRatio(SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.6666667f), null, null, 0.0f, composer3, 3072, 112);
                    composer = composer3;
                } else {
                    composer = composer3;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
