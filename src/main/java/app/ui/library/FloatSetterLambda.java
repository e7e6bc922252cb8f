package app.ui.library;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies amount to the layer scope; kinds 0 and 2 both call u, kind 1 calls c, and any other kind
 * calls r. (u is translationY, as the Sources header's kind 2 moves it; kind 1 and the rest have no
 * builder in the tree, so their setters alpha and translationX are a guess.)
 */
public final class FloatSetterLambda implements Function1 {
    public final int kind;
    public final float amount;

    public FloatSetterLambda(float amount, int kind) {
        this.kind = kind;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
        layerScope.getClass();
        switch (this.kind) {
            case 0:
                layerScope.setTranslationY(this.amount);
                return Unit.INSTANCE;
            case 1:
                layerScope.setAlpha(this.amount);
                return Unit.INSTANCE;
            case 2:
                layerScope.setTranslationY(this.amount);
                return Unit.INSTANCE;
            default:
                layerScope.setTranslationX(this.amount);
                return Unit.INSTANCE;
        }
    }
}
