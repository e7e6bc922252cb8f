/*
 * Computes the bounds for a pinch gesture from the current scale, the new scale and the anchor. It
 * first derives a fit scale from the captured start and end values through
 * ReaderComposables.computeFitScale, then passes that scale with the gesture values to
 * computeHalfBounds.
 */
package app.reader2;

import kotlin.jvm.functions.Function3;

public final class SpanMeasureLambda implements Function3 {
    public final Float startValue;
    public final float endValue;

    public SpanMeasureLambda(Float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object focusX, Object focusY, Object scaleMultiplier) {
        float oldScale = (Float) focusX;
        float newScale = (Float) focusY;
        float anchorY = (Float) scaleMultiplier;

        float scaledCurrent = ReaderComposables.computeFitScale(this.startValue, this.endValue, newScale, anchorY);

        // The new scale is passed twice, in the second and fourth positions, and the derived fit
        // scale goes last.
        return ReaderComposables.computeHalfBounds(
            oldScale,
            newScale,
            anchorY,
            newScale,
            scaledCurrent
        );
    }
}
