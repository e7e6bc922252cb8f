/*
 * Acts as the header's three-argument lambda, taking a modifier, a composer and change flags. It
 * draws an ActionRow with the expand-more icon, the label, the click handler, the modifier and the
 * enabled flag.
 */
package app.download.ui;

import app.library.AppUtils;
import app.flow3.UiComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The chapter list header's order button (SortOrderContent, buttonWidth wide like its load button): an icon button whose
 * label names the order shown; its click; off until there are chapters.
 */
public final class LabelButtonContent implements Function3 {
    public final String label;
    public final Function0 onClick;
    public final boolean enabled;

    public LabelButtonContent(String label, Function0 onClick, boolean enabled) {
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) arg1;
        f1.l0_2 composer = (f1.l0_2) arg2;
        int intValue = ((Integer) arg3).intValue();
        // composer.P gets the lowest flag bit and whether the flags masked with 19 differ from 18.
        // ActionRow is drawn only when it returns true; otherwise composer.S is called.
        if (composer.P(intValue & 1, (intValue & 19) != 18)) {
            // (intValue << 9) & 7168 keeps bits 1 to 3 of the flags moved up nine places. For
            // example, 6 becomes 3072.
            UiComponentsKt.ActionRow(AppUtils.expandMoreIcon(), label, onClick, modifier, enabled, false, composer, (intValue << 9) & 7168, 32);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
