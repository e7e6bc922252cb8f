/*
 * A graphics-layer block that sets the layer's shadow elevation from a value given in dp. kind is
 * stored but invoke never reads it.
 */
package app.ui.library;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The graphics layer of the library's top overlay (ListContent): its shadow, elevation dp high. Kind 0 is the only one. */
public final class DimensKt implements Function1 {
    public final float elevation;
    public final int kind;

    public DimensKt(float elevation, int kind) {
        this.elevation = elevation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope layer = (GraphicsLayerScope) obj;
        // Multiplying by the layer's density converts dp to pixels. For example, density 2.5 and
        // elevation 4 give a shadow elevation of 10.
        layer.setShadowElevation(layer.getDensity() * this.elevation);
        return Unit.INSTANCE;
    }
}
