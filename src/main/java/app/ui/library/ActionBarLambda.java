/*
 * Two-argument callback that, depending on which constructor built it, either shows an adaptive
 * sheet around a list body or draws the status filter dialog. In both cases it passes on one
 * stored selection set and three stored callbacks. The first argument is cast to the composer type
 * l0_2 and the second to an Integer, and every call returns Unit.
 */
package app.ui.library;

import app.flow3.UiComponentsKt;
import app.settings.ComposeLambda;

import app.core.l0_2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBarLambda implements Function2 {
    /**
     * Set to 0 by the four-argument constructor and to 1 by the five-argument one; invoke switches
     * on it.
     */
    public final int mode;
    public final Set selection;
    public final Function2 onSelect;
    public final Function0 onLeft;
    public final Function0 onRight;

    public ActionBarLambda(Function0 function0, Set set, Function2 function2, Function0 function02) {
        this.mode = 0;
        this.onLeft = function0;
        this.selection = set;
        this.onSelect = function2;
        this.onRight = function02;
    }

    /**
     * The trailing int is accepted but not stored.
     */
    public ActionBarLambda(Set set, Function2 function2, Function0 function0, Function0 function02, int i) {
        this.mode = 1;
        this.selection = set;
        this.onSelect = function2;
        this.onLeft = function0;
        this.onRight = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                l0_2 composer = (l0_2) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The Integer's low bit and whether its two lowest bits differ from 2 go to
                // composer.P; the sheet is emitted only when that returns true, otherwise
                // composer.S runs instead.
                if (composer.P(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The sheet gets 0.78f as its fourth argument, and its body is a ComposeLambda
                    // in mode 1 carrying the same four values, so the inner content shares this
                    // selection and these callbacks.
                    UiComponentsKt.AdaptiveSheet(null, 0.0f, 0.0f, 0.78f, false, p1.v_2.d(810942376, new ComposeLambda(1, this.onLeft, this.selection, this.onSelect, this.onRight), composer), composer, 224256, 7);
                } else {
                    composer.S();
                }
                break;
            default:
                l0_2 composer2 = (l0_2) obj;
                ((Integer) obj2).intValue();
                // Any mode other than 0 lands here and ignores the Integer's value; onLeft and
                // onRight fill the third and fourth slots of StatusFilterDialog.
                LibraryComposablesKt.StatusFilterDialog(this.selection, this.onSelect, this.onLeft, this.onRight, composer2, f1.i_2.t(3505));
                break;
        }
        return Unit.INSTANCE;
    }
}
