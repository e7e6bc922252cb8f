/*
 * Callback that forwards nineteen stored values and the composer to
 * LibraryComposablesKt.LibraryBatchContent, then two trailing ints: a fixed 1 and the stored
 * spacing, each passed through f1.i_2.t. Both switch branches make the same call, so mode does not
 * change the result. It always returns Unit.
 */
package app.ui.library;

import app.library.BackupSettings;

import app.core.l0_2;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final Function1 onSelect;
    public final List items;
    public final int columns;
    public final String title;
    /**
     * A Modifier, passed as-is in the thirteenth slot of LibraryBatchContent.
     */
    public final androidx.compose.ui.Modifier padding;
    public final BackupSettings coverMode;
    public final Set ids;
    public final Set selectedIds;
    public final String subtitle;
    public final String hint;
    public final String caption;
    public final String prefix;
    public final String suffix;
    public final Set pinned;
    public final boolean visible;
    public final Function1 onLeft;
    public final Function1 onRight;
    /**
     * A ComposableLambda, forwarded unchanged as the fourteenth argument.
     */
    public final androidx.compose.runtime.internal.ComposableLambda scrollState;
    /**
     * Becomes the last argument of every call, after f1.i_2.t.
     */
    public final int spacing;

    /**
     * flags is accepted but not stored; the call order of the fields matches this parameter order,
     * so any change must be made in both places.
     */
    public ParamsLambda(List list, String str, Set set, Set set2, String str2, String str3, String str4, String str5, String str6, BackupSettings sliderValue, int i, boolean z, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda composableLambda, Function1 function1, Set set3, boolean z2, Function1 function12, Function1 function13, int flags, int spacing, int mode) {
        this.mode = mode;
        this.items = list;
        this.title = str;
        this.ids = set;
        this.selectedIds = set2;
        this.subtitle = str2;
        this.hint = str3;
        this.caption = str4;
        this.prefix = str5;
        this.suffix = str6;
        this.coverMode = sliderValue;
        this.columns = i;
        this.enabled = z;
        this.padding = modifier;
        this.scrollState = composableLambda;
        this.onSelect = function1;
        this.pinned = set3;
        this.visible = z2;
        this.onLeft = function12;
        this.onRight = function13;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                l0_2 composer = (l0_2) obj;
                ((Integer) obj2).intValue();
                LibraryComposablesKt.LibraryBatchContent(this.items, this.title, this.ids, this.selectedIds, this.subtitle, this.hint, this.caption, this.prefix, this.suffix, this.coverMode, this.columns, this.enabled, this.padding, this.scrollState, this.onSelect, this.pinned, this.visible, this.onLeft, this.onRight, composer, f1.i_2.t(1), f1.i_2.t(this.spacing));
                return Unit.INSTANCE;
            // Every mode other than 0 makes exactly the same call as case 0.
            default:
                l0_2 composer2 = (l0_2) obj;
                ((Integer) obj2).intValue();
                LibraryComposablesKt.LibraryBatchContent(this.items, this.title, this.ids, this.selectedIds, this.subtitle, this.hint, this.caption, this.prefix, this.suffix, this.coverMode, this.columns, this.enabled, this.padding, this.scrollState, this.onSelect, this.pinned, this.visible, this.onLeft, this.onRight, composer2, f1.i_2.t(1), f1.i_2.t(this.spacing));
                return Unit.INSTANCE;
        }
    }
}
