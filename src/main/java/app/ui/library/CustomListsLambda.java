/*
 * Two-argument callback that stores six loosely typed values and draws one of three composables
 * chosen by the constructor that built it. The List/Set constructor sets mode 0 and draws
 * FilteredListDialog. The constructor taking a BackupMissingSource first sets mode 1 and draws
 * sourceDetailCard. The constructor taking an ExtensionIndexEntry first sets mode 2 and draws
 * extensionEntryCard. Each branch casts the Object fields back to the types its constructor
 * stored, so each mode must stay paired with its constructor.
 */
package app.ui.library;

import app.extensions.ExtensionIndexEntry;
import app.model.BackupMissingSource;
import app.onboarding.SettingsScreens;
import app.onboarding.SourceHelpers;

import app.core.l0_2;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomListsLambda implements Function2 {
    public final int mode;
    /**
     * Holds a List in modes 0 and 2 and a BackupMissingSource in mode 1.
     */
    public final Object lists;
    /**
     * Holds a Set in mode 0 and an ExtensionIndexEntry in modes 1 and 2.
     */
    public final Object selection;
    public final boolean enabled;
    /**
     * Holds a Function2 in mode 0 and a String in modes 1 and 2.
     */
    public final Object onAction;
    public final Function0 onClick;
    public final Function0 onDismiss;

    /**
     * The trailing int is not stored by any of the three constructors.
     */
    public CustomListsLambda(List list, Set set, boolean z, Function2 function2, Function0 function0, Function0 function02, int i) {
        this.mode = 0;
        this.lists = list;
        this.selection = set;
        this.enabled = z;
        this.onAction = function2;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    public CustomListsLambda(ExtensionIndexEntry extensionIndexEntry, List list, String str, boolean z, Function0 function0, Function0 function02, int i) {
        this.mode = 2;
        this.selection = extensionIndexEntry;
        this.lists = list;
        this.onAction = str;
        this.enabled = z;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    public CustomListsLambda(BackupMissingSource backupMissingSource, ExtensionIndexEntry extensionIndexEntry, String str, boolean z, Function0 function0, Function0 function02, int i) {
        this.mode = 1;
        this.lists = backupMissingSource;
        this.selection = extensionIndexEntry;
        this.onAction = str;
        this.enabled = z;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                l0_2 composer = (l0_2) obj;
                ((Integer) obj2).intValue();
                // The Integer's value is ignored here and in the other branches; each passes its
                // own fixed number through f1.i_2.t.
                LibraryComposablesKt.FilteredListDialog((List) this.lists, (Set) this.selection, this.enabled, (Function2) this.onAction, this.onClick, this.onDismiss, composer, f1.i_2.t(224257));
                return Unit.INSTANCE;
            case 1:
                l0_2 composer2 = (l0_2) obj;
                ((Integer) obj2).intValue();
                SettingsScreens.sourceDetailCard((BackupMissingSource) this.lists, (ExtensionIndexEntry) this.selection, (String) this.onAction, this.enabled, this.onClick, this.onDismiss, composer2, f1.i_2.t(9));
                return Unit.INSTANCE;
            // Reached for every mode other than 0 and 1; only the constructor taking an
            // ExtensionIndexEntry first sets such a mode.
            default:
                l0_2 composer3 = (l0_2) obj;
                ((Integer) obj2).intValue();
                SourceHelpers.extensionEntryCard((ExtensionIndexEntry) this.selection, (List) this.lists, (String) this.onAction, this.enabled, this.onClick, this.onDismiss, composer3, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
