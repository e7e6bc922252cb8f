/*
 * Packs the arguments for one of two composable calls into a single Function2, so a caller can
 * pass it as a lambda that takes a composer and an Integer. The constructor used sets kind. The
 * ten-argument form sets 0, and invoke then forwards to LibraryComposablesKt.ButtonRow. The
 * nine-argument form sets 1, and invoke then forwards to MainUiKt.QuickDrawer. The last three
 * callbacks are stored as Function and cast back on use: to Function0 for kind 0 and to Function1
 * for kind 1.
 */
package app.ui.library;

import app.shell.MainUiKt;

import app.core.l0_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonRowContent implements Function2 {
    public final int kind;
    public final int flags;
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function onFourth;
    public final Function onFifth;
    public final Function onSixth;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The trailing int i is never read. flags becomes ButtonRow's first argument rather than its
     * last.
     */
    public ButtonRowContent(int flags, boolean enabled, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, Function0 onSixth, androidx.compose.ui.Modifier modifier, int i) {
        this.kind = 0;
        this.flags = flags;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 passes a fixed value through f1.i_2.t as ButtonRow's last argument, while kind 1
        // passes flags | 1 through f1.i_2.t as QuickDrawer's last argument. In both branches obj2
        // is only cast and null-checked by getClass: a null throws NullPointerException, and a
        // non-Integer throws ClassCastException.
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.onFourth;
                Function0 function02 = (Function0) this.onFifth;
                Function0 function03 = (Function0) this.onSixth;
                l0_2 composer = (l0_2) obj;
                ((Integer) obj2).getClass();
                LibraryComposablesKt.ButtonRow(this.flags, this.enabled, this.onFirst, this.onSecond, this.onThird, function0, function02, function03, this.modifier, composer, f1.i_2.t(100663297));
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.onFourth;
                Function1 function12 = (Function1) this.onFifth;
                Function1 function13 = (Function1) this.onSixth;
                l0_2 composer2 = (l0_2) obj;
                ((Integer) obj2).getClass();
                MainUiKt.QuickDrawer(this.onFirst, this.modifier, this.onSecond, this.onThird, this.enabled, function1, function12, function13, composer2, f1.i_2.t(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order differs from the first constructor: onFirst, modifier, onSecond, onThird
     * and enabled line up with QuickDrawer's leading parameters in that order.
     */
    public ButtonRowContent(Function0 onFirst, androidx.compose.ui.Modifier modifier, Function0 onSecond, Function0 onThird, boolean enabled, Function1 onFourth, Function1 onFifth, Function1 onSixth, int flags) {
        this.kind = 1;
        this.onFirst = onFirst;
        this.modifier = modifier;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.flags = flags;
    }
}
