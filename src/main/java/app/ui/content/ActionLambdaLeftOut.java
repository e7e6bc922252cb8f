/*
 * Holds a selector button's text, payload, flag and click callback, and when invoked with a
 * composer and an integer calls ButtonUtils.SelectorButton with them.
 */
package app.ui.content;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * First-commit type 0 of app.ui.content.ActionLambda, out of the build (the built class throws for it): the restart
 * lambda of ButtonUtils.SelectorButton, which no file holds and nothing else calls.
 */
final class ActionLambdaLeftOut {
    public final String text;
    public final Object payload;
    public final boolean flag;
    public final Function0 onClick;

    ActionLambdaLeftOut(String text, Object payload, boolean flag, Function0 onClick) {
        this.text = text;
        this.payload = payload;
        this.flag = flag;
        this.onClick = onClick;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The switch is on the constant 0, so case 0 always runs and the final return null is
        // never reached.
        switch (0) {
            case 0:
                // obj must be an l0_2, payload a String and obj2 an Integer; the getClass call
                // only forces the Integer cast, so a null or non-Integer obj2 throws before
                // SelectorButton runs.
                l0_2 composer = (l0_2) obj;
                ((Integer) obj2).getClass();
                ButtonUtils.SelectorButton(text, (String) payload, flag, onClick, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
        return null;
    }
}
