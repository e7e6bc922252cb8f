package app.ui.library;

import c2.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies amount to the layer scope; kinds 0 and 2 both call u, kind 1 calls c, and any other kind
 * calls r.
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
        n0_2 layerScope = (n0_2) obj;
        layerScope.getClass();
        switch (this.kind) {
            case 0:
                layerScope.u(this.amount);
                return Unit.INSTANCE;
            case 1:
                layerScope.c(this.amount);
                return Unit.INSTANCE;
            case 2:
                layerScope.u(this.amount);
                return Unit.INSTANCE;
            default:
                layerScope.r(this.amount);
                return Unit.INSTANCE;
        }
    }
}
