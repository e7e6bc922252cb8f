/*
 * Adapts a MutableState into a one-argument callback whose behaviour is chosen by kind. Most kinds
 * cast the argument to the expected type, write it into the state and return Unit. Kinds 0, 1 and
 * 4 instead read the state's value as a Function1 and call it with the argument. A few kinds
 * transform the value before storing it: 2 picks substituted or original text, 12 replaces null
 * with a default, 13 stores an overflow flag and 17 stores null. An argument of the wrong type
 * fails with ClassCastException at the cast.
 */
package app.tasks;

import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import app.library.LibraryMode;
import app.library.ThemeMode;
import app.ui.content.FilterField;
import androidx.compose.ui.geometry.Offset;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.LayoutCoordinates;
import app.ui.content.BrowseOption;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 21 have their own case, and any other value,
     * negative included, falls to the default branch.
     */
    public final int kind;
    /**
     * Either the slot to write into or, for kinds 0, 1 and 4, a holder whose value is itself a
     * Function1 to forward to.
     */
    public final MutableState state;

    public ActionHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Float) obj).floatValue();
                ((Function1) state.getValue()).invoke((Float) obj);
                return Unit.INSTANCE;
            case 1:
                // Unlike the other kinds, this returns the forwarded function's result as a float
                // rather than Unit; a result that is not a Number throws ClassCastException.
                return ((Number) ((Function1) state.getValue()).invoke((Float) obj)).floatValue();
            // Shows the substitution when it is active, else the original text
            case 2:
                TextSubstitutionValue substitution = (TextSubstitutionValue) obj;
                AnnotatedString input = substitution.isShowingSubstitution() ? substitution.getSubstitution() : substitution.getOriginal();
                state.setValue(input);
                return Unit.INSTANCE;
            case 3:
                List list = (List) obj;
                // Only this kind checks the state for null; every other kind dereferences it
                // directly.
                if (state != null) {
                    state.setValue(list);
                }
                return Unit.INSTANCE;
            case 4:
                ((Function1) state.getValue()).invoke((Offset) obj);
                return Unit.INSTANCE;
            case 5:
                state.setValue((FilterField) obj);
                return Unit.INSTANCE;
            case 6:
                String text = (String) obj;
                state.setValue(text);
                return Unit.INSTANCE;
            case 7:
                String value = (String) obj;
                state.setValue(value);
                return Unit.INSTANCE;
            case 8:
                BrowseOption option = (BrowseOption) obj;
                state.setValue(option);
                return Unit.INSTANCE;
            case 9:
                String newText = (String) obj;
                state.setValue(newText);
                return Unit.INSTANCE;
            case 10:
                String newValue = (String) obj;
                state.setValue(newValue);
                return Unit.INSTANCE;
            case 11:

                String entered = (String) obj;
                state.setValue(entered);
                return Unit.INSTANCE;
            case 12:
                String order = (String) obj;
                // A null order is replaced with the string LIST_ORDER, so this kind never writes
                // null into the state.
                if (order == null) {
                    order = "LIST_ORDER";
                }

                state.setValue(order);
                return Unit.INSTANCE;
            case 13:
                TextLayoutResult layout = (TextLayoutResult) obj;
                // Stores whether the laid-out text overflowed its bounds, boxed as a Boolean,
                // rather than the layout result itself.
                state.setValue(Boolean.valueOf(layout.getHasVisualOverflow()));
                return Unit.INSTANCE;
            case 14:
                String selected = (String) obj;
                state.setValue(selected);
                return Unit.INSTANCE;
            case 15:
                state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 16:
                state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 17:
                // Ignores its argument and clears the state to null.
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                state.setValue((LibraryMode) obj);
                return Unit.INSTANCE;
            case 19:
                state.setValue((ThemeMode) obj);
                return Unit.INSTANCE;
            case 20:
                state.setValue((String) obj);
                return Unit.INSTANCE;
            case 21:
                state.setValue((String) obj);
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 21; the argument must be a LayoutCoordinates
                // or the cast throws.
                state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
        }
    }
}
