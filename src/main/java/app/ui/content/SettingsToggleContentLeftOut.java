/*
 * A two-argument callback whose kind selects one toggle layout: a pair of mutually exclusive
 * chips, a filter toggle, or a settings row. All three read the same keepNext flag and onChange
 * callback. The caller passes a composer and an Integer of changed flags as plain Objects, and
 * each branch casts them and returns Unit. All fields are final and set once in the constructor,
 * so an instance always renders the same layout.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.flow3.UiComponentsKt;
import app.ui.settings.SettingsItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * First-commit kinds 0, 1 and the default of app.ui.content.SettingsToggleContent, out of the build (the built class
 * throws for them): kind 0's chips take CompositionScope and PageResult, kind 1 forwards to FilterItems.filterToggle,
 * the default to SettingsItems.toggleRow, which no file declares; no file in the tree builds these kinds.
 */
final class SettingsToggleContentLeftOut {
    public final int kind;
    /**
     * Holds the current toggle value. Kind 0 uses it to pick the selected chip, and kinds 1 and
     * default forward it as the checked state.
     */
    public final boolean keepNext;
    public final Function1 onChange;

    SettingsToggleContentLeftOut(int kind, boolean keepNext, Function1 onChange) {
        this.kind = kind;
        this.keepNext = keepNext;
        this.onChange = onChange;
    }

    /**
     * obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException. A null
     * obj2 throws NullPointerException, either on unboxing or on getClass.
     */
    public final Object invoke(Object obj, Object obj2) {
        boolean checked = keepNext;
        Object empty = app.core.ComposerEmpty.EMPTY;
        boolean z = false;
        Function1 callback = onChange;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Unboxing throws NullPointerException when obj2 is null.
                    int intValue = (Integer) obj2;
                    // z is always false here, so the flag test alone decides. For example,
                    // intValue 2 gives false and 3 gives true.
                    if (composer.shouldExecute(1 & intValue, (intValue & 3) != 2 ? true : z)) {
                        boolean z2 = keepNext;
                        // The first chip is selected when keepNext is false and the second when it
                        // is true, so exactly one chip shows as selected.
                        boolean z3 = !z2;
                        // Each chip makes its own changed(callback) check and its own
                        // rememberedValue read, so the two chips use two consecutive slots.
                        // Swapping these blocks would hand each chip the other's stored callback.
                        boolean changed = composer.changed(callback);
                        Object rememberedValue = composer.rememberedValue();
                        // Each chip callback captures only the callback, so it is rebuilt only
                        // when onChange changes. The indices 4 and 5 tell the two apart.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new CompositionScope(4, callback);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The first chip is labelled with OnIcon. For example, keepNext true
                        // leaves it unselected and selects the second chip.
                        UiComponentsKt.SelectableChip(z3, (Function0) rememberedValue, null, false, PageResult.OnIcon, composer, 24576, 44);
                        boolean changed2 = composer.changed(callback);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new CompositionScope(5, callback);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        // The second chip is labelled with OffIcon, and it is selected exactly
                        // when keepNext is true.
                        UiComponentsKt.SelectableChip(z2, (Function0) rememberedValue2, null, false, PageResult.OffIcon, composer, 24576, 44);
                    } else {
                        // A skipped body still has to move the composer past the group, so that
                        // the two chip slots stay aligned for the next composition.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Forwards checked and callback unchanged. The incoming flags are checked for
                    // null and then replaced by the fixed value from updateChangedFlags(1).
                    FilterItems.filterToggle(checked, callback, composer, ComposerKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind above 3 forwards to SettingsItems.toggleRow with the same fixed
                    // flags as kind 1.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    SettingsItems.toggleRow(checked, callback, composer, ComposerKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
