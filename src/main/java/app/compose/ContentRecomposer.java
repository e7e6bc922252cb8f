/*
 * A Compose content lambda that calls one of two MediaDetailUi composables again. It passes on the
 * text, the onAction callback and the modifier it captured, and takes the composer from its first
 * argument.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final int mode;
    public final String text;
    public final Function1 onAction;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    /**
     * Mode 0 calls LabeledActionItem, and any other value takes the default branch and calls
     * LabeledActionRow.
     */
    public ContentRecomposer(String text, Function1 onAction, androidx.compose.ui.Modifier modifier, int flags, int mode) {
        this.mode = mode;
        this.text = text;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int mode = this.mode;
        f1.l0_2 composer = (f1.l0_2) arg1;
        ((Integer) arg2).getClass();
        switch (mode) {
            case 0:
                // flags | 1 sets the lowest bit before the value goes to f1.i_2.t, so stored flags
                // of 6 are passed on as 7. The second argument is only cast and never read.
                MediaDetailUi.LabeledActionItem(this.text, this.onAction, this.modifier, composer, f1.i_2.t(this.flags | 1));
                return Unit.INSTANCE;
            default:
                MediaDetailUi.LabeledActionRow(this.text, this.onAction, this.modifier, composer, f1.i_2.t(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
