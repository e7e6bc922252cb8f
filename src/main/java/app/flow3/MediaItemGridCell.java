/*
 * Draws one list row for the media entry at the index supplied by the lazy column. invoke first
 * records whether the item scope and the index changed. It then looks up the entry's list status
 * and selection state, and builds two remembered callbacks that are recreated only when their
 * inputs change. ActionChip receives the entry, its status, the selection flag, the selectable
 * flag and both callbacks.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerEmpty;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.ui.content.ItemCallbackThunk;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class MediaItemGridCell implements Function4 {
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Set selected;
    public final boolean selectable;
    public final Map states;
    public final List items;

    public MediaItemGridCell(List items, Map states, Set selected, boolean z, Function1 onSelect, Function1 function1, Function1 onRetry) {
        this.items = items;
        this.states = states;
        this.selected = selected;
        this.selectable = z;
        this.onSelect = onSelect;
        this.onToggle = function1;
        this.onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope item = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // If the caller has not already marked the scope, the composer compares it and records 4
        // if it changed or 2 if not. The index gets 32 or 16 the same way.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(item) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changedInt(intValue) ? 32 : 16;
        }
        if (!composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
            composer.skipToGroupEnd();
        } else {
            // The index is a position in items, whose size MediaGridBuilder passed as the item
            // count.
            AnilistMedia anilistMedia = (AnilistMedia) this.items.get(intValue);
            composer.startReplaceGroup(306574395);
            // An entry with no status in the map yields null, which is passed to ActionChip
            // unchanged.
            ListStatus listStatus = (ListStatus) this.states.get(anilistMedia.id);
            boolean z2 = this.selected.contains(anilistMedia.id);
            boolean z3 = this.selectable;
            boolean g = composer.changedBoolean(z3) | composer.changed(this.onSelect);
            boolean z = g | composer.changedInstance(anilistMedia) | composer.changed(this.onToggle);
            Object orDefault = composer.rememberedValue();
            Object empty = ComposerEmpty.marker;
            // The selection callback is rebuilt when the selectable flag, either handler or the
            // entry instance changed, or on first use when the slot still holds the empty marker.
            // Otherwise the remembered instance is reused, so ActionChip keeps receiving the same
            // lambda.
            if (z || orDefault == empty) {
                orDefault = new SelectionCallback(z3, this.onSelect, anilistMedia, this.onToggle, 0);
                composer.updateRememberedValue(orDefault);
            }
            // The retry callback depends only on onRetry and the entry, so it has its own
            // remembered slot. The two rememberedValue reads must stay in this order to match
            // their slots.
            boolean z4 = composer.changed(this.onRetry) | composer.changedInstance(anilistMedia);
            Object orDefault2 = composer.rememberedValue();
            if (z4 || orDefault2 == empty) {
                orDefault2 = new ItemCallbackThunk(this.onRetry, anilistMedia, 1);
                composer.updateRememberedValue(orDefault2);
            }
            UiComponentsKt.ActionChip(anilistMedia, listStatus, z2, z3, (Function0) orDefault, (Function0) orDefault2, composer, 0);
            composer.end(false);
        }
        return Unit.INSTANCE;
    }
}
