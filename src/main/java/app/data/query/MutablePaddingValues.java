/*
 * Exposes padding whose four sides all come from one state value, so replacing that value changes
 * every later read. Each getter fetches the current value and delegates to it, passing density
 * through only for start and end.
 */
package app.data.query;

import app.core.ComposerKt;
import app.core.LazyValue;
import app.layout.InsetValues;
import layout.PaddingValues;
import ui.density.Density2;

/** Padding values held in observable state, starting at zero on every side. */
public final class MutablePaddingValues implements PaddingValues {
    public final LazyValue paddingState;

    public MutablePaddingValues() {

        // Whatever value the state holds is cast to PaddingValues in every getter, so a value of
        // another type fails there with ClassCastException.
        paddingState = ComposerKt.mutableStateOf(new InsetValues(0, 0, 0, 0));
    }

    @Override
    public final float startPadding(Density2 density) {
        return ((PaddingValues) paddingState.getValue()).startPadding(density);
    }

    @Override
    public final float endPadding(Density2 density) {
        return ((PaddingValues) paddingState.getValue()).endPadding(density);
    }

    @Override
    public final float topPadding() {
        return ((PaddingValues) paddingState.getValue()).topPadding();
    }

    @Override
    public final float bottomPadding() {
        return ((PaddingValues) paddingState.getValue()).bottomPadding();
    }
}
