/*
 * Composable lambda pairing a text label with a click action. Mode 0 draws a FilterItems labeled
 * button, mode 1 a sheet header, and any other mode a chip whose content shows the label. Only the
 * chip path reads changed flags from p2; modes 0 and 1 ignore p2 and rebuild their flags from 1.
 * The same action is passed unchanged to whichever component is drawn.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.ChipComponents;
import app.flow3.MessageLambda;
import app.flow3.UiComponentsKt;
import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.layout.InsetValues;
import app.layout.LayoutKt;
import app.layout.SizeKt;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

public final class LabeledActionLambda implements Function2 {
    public final int mode;
    public final Function0 action;
    public final String label;

    /**
     * The label comes first and the mode last; this constructor can select any of the three paths.
     */
    public LabeledActionLambda(String str, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.action = function0;
    }

    /**
     * This constructor always selects mode 2, the chip path.
     */
    public LabeledActionLambda(String str, Function0 function0) {
        this.mode = 2;
        this.action = function0;
        this.label = str;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (this.mode) {
            case 0:
                FilterItems.labeledButton(this.label, this.action, (Composer) p1, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                UiComponentsKt.SheetHeader(this.label, this.action, (Composer) p1, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                int i6 = ((Integer) p2).intValue();
                Composer composer2 = (Composer) p1;
                // Example: flags 2 make the second argument false because (2 & 3) == 2, while
                // flags 3 make it true; a false result skips to the group end instead of drawing
                // the chip.
                if (composer2.shouldExecute(i6 & 1, (i6 & 3) != 2)) {
                    Modifier modifier = SizeKt.sizeOf(ModifierCompanion.INSTANCE, 32, 0.0f, 2);
                    InsetValues contentPadding = LayoutKt.paddingValues(0, 2);
                    // The chip content is a MessageLambda carrying the label, obtained through
                    // rememberUpdatedCallback under a fixed integer key and passed to Chip as its
                    // content.
                    ComposableLambda content = ComposerHelpers.rememberUpdatedCallback(1322922258, new MessageLambda(this.label, 1), composer2);
                    ChipComponents.Chip(this.action, modifier, false, null, null, contentPadding, content, composer2, 817889328, 380);
                    composer = composer2;
                } else {
                    composer = composer2;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
