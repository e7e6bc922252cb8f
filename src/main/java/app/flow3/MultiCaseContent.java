/*
 * A single Function2 class stands in for five composable calls, picked by the mode its constructor
 * sets: IndicatorText (0), CustomListDialog (1), ActionCard (2), statusChip (3) and
 * settingsRowItem (4, reached through default). Constructors store their arguments in the shared
 * untyped fields text, payload and callback, and invoke casts them back, so each field's meaning
 * depends on mode. flag is passed in every branch; index serves as flag bits in modes 0 and 4 and
 * as an ordinary argument elsewhere.
 */
package app.flow3;

import app.anilist.SourceSearchResult;

import app.compose.SourceScreenKt;

import app.onboarding.SettingsScreens;

import app.ui.library.LibraryComposablesKt;

import f1.i_2;
import app.core.l0_2;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class MultiCaseContent implements Function2 {
    // Selects which composable this lambda renders
    public final int mode;
    /**
     * Holds a String in modes 0, 2, 3 and 4, but the item List in mode 1.
     */
    public final Object text;
    /**
     * Holds the modifier in modes 0 and 4, the selection callback in mode 1, the icon in mode 2
     * and the search result in mode 3.
     */
    public final Object payload;
    public final boolean flag;
    /**
     * Holds a Function0 in modes 0 to 3 but the secondary String in mode 4, which is why invoke
     * casts it to String there.
     */
    public final Object callback;
    public final int index;

    public MultiCaseContent(int index, String text, Function0 callback, o_2 modifier, boolean flag) {
        this.mode = 0;
        this.text = text;
        this.payload = modifier;
        this.flag = flag;
        this.callback = callback;
        this.index = index;
    }

    public MultiCaseContent(int index, boolean flag, List items, Function1 onSelect, Function0 callback, int flags) {
        this.mode = 1;
        this.index = index;
        this.flag = flag;
        this.text = items;
        this.payload = onSelect;
        this.callback = callback;
    }

    public MultiCaseContent(SourceSearchResult sourceSearchResult, int index, boolean flag, String text, Function0 callback, int flags) {
        this.mode = 3;
        this.payload = sourceSearchResult;
        this.index = index;
        this.flag = flag;
        this.text = text;
        this.callback = callback;
    }

    public MultiCaseContent(f_2 icon, String text, Function0 callback, boolean flag, int flags, int index) {
        this.mode = 2;
        this.payload = icon;
        this.text = text;
        this.callback = callback;
        this.flag = flag;
        this.index = index;
    }

    /**
     * secondaryText is stored in callback, not text, and the modifier in payload.
     */
    public MultiCaseContent(String text, String secondaryText, boolean flag, o_2 modifier, int index) {
        this.mode = 4;
        this.text = text;
        this.callback = secondaryText;
        this.flag = flag;
        this.payload = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts the fields back to the types its constructor stored, so a new
        // constructor must put each value in the field its branch reads, or invoke throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                String label = (String) this.text;
                o_2 modifier = (o_2) this.payload;
                Function0 onClick = (Function0) this.callback;
                l0_2 composer = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                // index gets bit 0 set before i_2.t, so index 6 becomes 7.
                UiComponentsKt.IndicatorText(label, modifier, this.flag, onClick, composer, i_2.t(this.index | 1));
                return Unit.INSTANCE;
            case 1:
                List items = (List) this.text;
                Function1 onSelect = (Function1) this.payload;
                Function0 onDismiss = (Function0) this.callback;
                l0_2 composer2 = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                // Here index and flag are CustomListDialog's first two arguments, and i_2.t gets
                // the constant 1.
                LibraryComposablesKt.CustomListDialog(this.index, this.flag, items, onSelect, onDismiss, composer2, i_2.t(1));
                return Unit.INSTANCE;
            case 2:
                f_2 icon = (f_2) this.payload;
                String title = (String) this.text;
                Function0 onAction = (Function0) this.callback;
                l0_2 composer3 = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                // index is passed after the i_2.t value rather than through it.
                LibraryComposablesKt.ActionCard(icon, title, onAction, this.flag, composer3, i_2.t(1), this.index);
                return Unit.INSTANCE;
            case 3:
                SourceSearchResult sourceSearchResult = (SourceSearchResult) this.payload;
                String chipLabel = (String) this.text;
                Function0 onChipClick = (Function0) this.callback;
                l0_2 composer4 = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                SourceScreenKt.statusChip(sourceSearchResult, this.index, this.flag, chipLabel, onChipClick, composer4, i_2.t(1));
                return Unit.INSTANCE;
            // Only mode 4 reaches here, since no constructor sets any other value.
            default:
                String primaryText = (String) this.text;
                String secondaryText = (String) this.callback;
                o_2 rowModifier = (o_2) this.payload;
                l0_2 composer5 = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                SettingsScreens.settingsRowItem(primaryText, secondaryText, this.flag, rowModifier, composer5, i_2.t(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
