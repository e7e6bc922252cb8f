/*
 * Captures a CardSurface and the modifier, width, height, color and shape resolved in one drawCard
 * pass. invoke ignores its Integer argument and feeds these values back into drawCard with fixed
 * changed flags.
 */
package app.data.query;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

/** Restart block that draws the card again with the values of the previous composition. */
public final class RecomposeScopeBlock implements Function2<Composer, Integer, Unit> {
    public final CardSurface owner;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final long icon;
    public final Shape shape;

    public RecomposeScopeBlock(CardSurface cardSurface, Modifier modifier2, float width, float height, long icon, Shape shape, int changed) {
        this.owner = cardSurface;
        this.modifier = modifier2;
        this.width = width;
        this.height = height;
        this.icon = icon;
        this.shape = shape;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // 196657 & 1 = 1, so drawCard takes the branch that keeps these stored height, icon and
        // shape, unless the composer reports the defaults as invalid.
        this.owner.drawCard(this.modifier, this.width, this.height, this.icon, this.shape, composer, ComposerKt.updateChangedFlags(196657));
        return Unit.INSTANCE;
    }
}
