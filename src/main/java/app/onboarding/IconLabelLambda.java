/*
 * Draws an icon as row content: invoke takes a RowScope, a composer and an int, then passes the
 * stored vector, label and color to c1.f1_2.b with a modifier from e0.x1_2.k with 19.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class IconLabelLambda implements Function3 {

    public final androidx.compose.ui.graphics.vector.ImageVector painter;

    public final String label;

    public final long color;

    public IconLabelLambda(androidx.compose.ui.graphics.vector.ImageVector painter, String label, long color) {
        this.painter = painter;
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) obj;
        f1.l0_2 composer = (f1.l0_2) obj2;
        int i = (Integer) obj3;
        rowScope.getClass();
        // When composer.P rejects bit 0 and the 17-mask test, only composer.S() runs and c1.f1_2.b
        // is not called.
        if (composer.P(i & 1, (i & 17) != 16)) {
            androidx.compose.ui.Modifier modifier = e0.x1_2.k(androidx.compose.ui.Modifier.Companion, 19);
            String str = this.label;
            c1.f1_2.b(this.painter, str, modifier, this.color, composer, 384, 0);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
