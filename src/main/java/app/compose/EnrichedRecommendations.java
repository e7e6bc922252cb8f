/*
 * Draws one recommendation card for a lazy-list slot: invoke reads the item scope, the slot index,
 * the composer and the change flags. It then looks up the recommendation at that index and finds
 * the user's ListStatus for its media id. Finally it emits a RelatedEntryCard whose width is
 * $recCardSize. The four captured fields are read by every slot. The click callback is cached in
 * the composer and rebuilt only when the listener or the item instance changes.
 */
package app.compose;

import app.anilist.AnilistRecommendation;
import app.anilist.ListStatus;
import app.core.Composer;
import app.core.ComposerEmpty;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.layout.SizeKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.library.ScreenCallback;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class EnrichedRecommendations implements Function4 {
    public final List $items;
    public final Map $userEntries;
    public final float $recCardSize;
    public final Function1 $onRecommendationClick;

    public EnrichedRecommendations(List list, Map map, float size, Function1 listener) {
        this.$items = list;
        this.$userEntries = map;
        this.$recCardSize = size;
        this.$onRecommendationClick = listener;
    }

    @Override
    public final Object invoke(Object box, Object index, Object continuation, Object num) {
        LazyItemScope scope = (LazyItemScope) box;
        int size = ((Number) index).intValue();
        Composer composer = (Composer) continuation;
        int changed = ((Number) num).intValue();
        int modifier;
        // When the caller left bits 1–2 empty, the composer is asked about the scope: 4 means it
        // changed, 2 means it did not.
        if ((changed & 6) == 0) {
            modifier = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            modifier = changed;
        }
        // The index gets the same treatment in bits 4–5: 32 if changed, 16 if not.
        if ((changed & 0x30) == 0) {
            modifier |= composer.changed(size) ? 32 : 16;
        }
        // The second argument is false only when the masked flags equal 146 (0x80|0x10|0x02, bit 1
        // clear). For example, flags 0x92 allow a skip, while 0x94 runs the body.
        if (composer.shouldExecute(modifier & 1, (modifier & 0x93) != 146)) {
            // The index must be below $items.size(), or List.get throws.
            AnilistRecommendation key3 = (AnilistRecommendation) this.$items.get(size);
            composer.startReplaceGroup(-1679740415);
            Integer mediaId = key3.media.id;
            // A media id with no entry in the map yields null, and that null is passed to the card
            // as its status.
            ListStatus userEntry = (ListStatus) this.$userEntries.get(mediaId);
            Modifier modifier3 = SizeKt.width(ModifierCompanion.INSTANCE, this.$recCardSize);
            Function1 onClick = this.$onRecommendationClick;
            boolean invalid = composer.changed(onClick) | composer.changedInstance(key3);
            Object rememberedValue2 = composer.rememberedValue();
            // A new ScreenCallback is built on first composition (EMPTY marker) or when either key
            // changed. Otherwise the stored instance is reused, so the card receives the same
            // callback object.
            if (invalid || rememberedValue2 == ComposerEmpty.EMPTY) {
                rememberedValue2 = new ScreenCallback(2, onClick, key3);
                composer.updateRememberedValue(rememberedValue2);
            }
            MediaDetailUi.RelatedEntryCard(key3, (Function0) rememberedValue2, modifier3, userEntry, composer, 0);
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
