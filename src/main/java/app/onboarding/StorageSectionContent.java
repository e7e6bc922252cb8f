/*
 * Forwards a storage section's ten captured values, the composer and f1.i_2.t(1) to
 * BackupFormatter.formatSection each time it is invoked. The Integer second argument is unboxed
 * and dropped.
 */
package app.onboarding;

import app.model.MainUiState;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StorageSectionContent implements Function2 {
    public final String heading;
    public final List entries;
    public final MainUiState uiState;
    public final Map entryDetails;
    public final Function2 onEntryAction;
    public final Function2 onEntryUpdate;
    public final String subheading;
    public final Function1 onSelect;
    public final Function1 onOpen;
    public final Function1 onRemove;

    /**
     * marker is not stored. subheading is the third constructor argument but the seventh in the
     * formatSection call, so the two orders must be kept apart when adding fields.
     */
    public StorageSectionContent(int marker, String heading, String subheading, List entries, Map entryDetails, Function1 onSelect, Function1 onOpen, Function1 onRemove, Function2 onEntryAction, Function2 onEntryUpdate, MainUiState uiState) {
        this.heading = heading;
        this.entries = entries;
        this.uiState = uiState;
        this.entryDetails = entryDetails;
        this.onEntryAction = onEntryAction;
        this.onEntryUpdate = onEntryUpdate;
        this.subheading = subheading;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onRemove = onRemove;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Number) obj2).intValue();
        // After the subheading, the three Function1 callbacks follow in the order onSelect,
        // onOpen, onRemove.
        BackupFormatter.formatSection(this.heading, this.entries, this.uiState, this.entryDetails, this.onEntryAction, this.onEntryUpdate, this.subheading, this.onSelect, this.onOpen, this.onRemove, composer, f1.i_2.t(1));
        return Unit.INSTANCE;
    }
}
