/*
 * Draws one grid cell for the media entry at the index supplied by the grid. It follows
 * MediaItemGridCell, but the selection callback is driven by enabled rather than selectable.
 * CoverCard receives the display mode, both flags, the status, the selection state and two
 * remembered callbacks that are recreated only when their inputs change.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerEmpty;
import app.library.BackupSettings;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import app.ui.content.ItemCallbackThunk;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class PagedMediaItemGridCell implements Function4 {
    public final boolean enabled;
    public final List items;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Set selected;
    public final boolean selectable;
    public final BackupSettings mode;
    public final Map states;

    public PagedMediaItemGridCell(List items, Map states, Set selected, BackupSettings mode, boolean z, boolean z2, Function1 onSelect, Function1 function1, Function1 onRetry) {
        this.items = items;
        this.states = states;
        this.selected = selected;
        this.mode = mode;
        this.selectable = z;
        this.enabled = z2;
        this.onSelect = onSelect;
        this.onToggle = function1;
        this.onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyGridItemScope item = (LazyGridItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // If the caller has not already marked the scope, the composer records 4 if it changed or
        // 2 if not; the index gets 32 or 16 the same way.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(item) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changedInt(intValue) ? 32 : 16;
        }
        if (!composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
            composer.skipToGroupEnd();
        } else {
            // The index is a position in items, whose size PagedMediaGridBuilder used as the
            // interval count.
            AnilistMedia anilistMedia = (AnilistMedia) this.items.get(intValue);
            composer.startReplaceGroup(-1727787165);
            // An entry with no status in the map yields null, and CoverCard receives that null.
            ListStatus listStatus = (ListStatus) this.states.get(anilistMedia.id);
            boolean z2 = this.selected.contains(anilistMedia.id);
            // enabled, not selectable, decides whether the callback calls onSelect or onToggle; it
            // is also CoverCard's last flag.
            boolean z3 = this.enabled;
            boolean g = composer.changedBoolean(z3) | composer.changed(this.onSelect);
            boolean z = g | composer.changedInstance(anilistMedia) | composer.changed(this.onToggle);
            Object orDefault = composer.rememberedValue();
            Object empty = ComposerEmpty.marker;
            // The callback is rebuilt when enabled, either handler or the entry instance changed,
            // or when the slot still holds the empty marker on first use.
            if (z || orDefault == empty) {
                SelectionCallback selectionCallback = new SelectionCallback(z3, this.onSelect, anilistMedia, this.onToggle, 1);
                orDefault = selectionCallback;
                composer.updateRememberedValue(selectionCallback);
            }
            // The retry callback has its own remembered slot, read after the selection slot; that
            // order must stay fixed.
            boolean z4 = composer.changed(this.onRetry) | composer.changedInstance(anilistMedia);
            Object orDefault2 = composer.rememberedValue();
            if (z4 || orDefault2 == empty) {
                orDefault2 = new ItemCallbackThunk(this.onRetry, anilistMedia, 2);
                composer.updateRememberedValue(orDefault2);
            }
            // CoverCard's argument order is the entry, mode, selectable and the click callback,
            // then a null, status, selection, enabled and the retry callback.
            UiComponentsKt.CoverCard(anilistMedia, this.mode, this.selectable, (Function0) orDefault, null, listStatus, z2, z3, (Function0) orDefault2, composer, 0);
            composer.end(false);
        }
        return Unit.INSTANCE;
    }
}
