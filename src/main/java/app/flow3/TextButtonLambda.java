/*
 * Draws a fixed icon with its label at size 19 inside a column slot, skipping when the changed
 * flags allow. The casts happen before the switch, so every call needs a ColumnScope, a Composer
 * and a Number whatever the kind. Both kinds draw the same thing.
 */
package app.flow3;

import app.core.Composer;
import c1.f1_2;
import androidx.compose.foundation.layout.ColumnScope;
import app.layout.SizeKt;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TextButtonLambda implements Function3 {
    public final String label;
    public final ImageVector icon;
    public final int kind;

    public TextButtonLambda(ImageVector icon, String label, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        ColumnScope columnScope = (ColumnScope) first;
        Composer composer = (Composer) second;
        int changed = ((Number) third).intValue();
        switch (kind) {
            case 0: {
                // getClass() throws NullPointerException on a null scope; the scope is not used
                // otherwise.
                columnScope.getClass();
                // Flags 16 give shouldRender(0, false) and flags 17 give (1, true). Whenever bit 0
                // is set, the second argument is true.
                if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
                    Modifier modifier = SizeKt.size(EmptyModifier.INSTANCE, 19);
                    f1_2.b(this.icon, this.label, modifier, 0L, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                columnScope.getClass();
                if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
                    Modifier modifier = SizeKt.size(EmptyModifier.INSTANCE, 19);
                    f1_2.b(this.icon, this.label, modifier, 0L, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
