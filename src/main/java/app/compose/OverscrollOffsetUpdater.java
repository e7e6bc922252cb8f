/*
 * Adds each incoming float delta to an animated offset. The sum is kept unchanged while its
 * magnitude stays within threshold; the part beyond threshold is damped and capped.
 */
package app.compose;

import app.core.AnimatedFloat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/** Updates overscroll animation offset with resistance after threshold. */
public final class OverscrollOffsetUpdater implements Function1 {
    public final AnimatedFloat scrollState;
    public final float threshold;
    public final float maxOffset;

    public OverscrollOffsetUpdater(AnimatedFloat animatedFloat, float threshold, float maxOffset) {
        this.scrollState = animatedFloat;
        this.threshold = threshold;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        float next = ((Float) obj).floatValue() + this.scrollState.getFloat();
        float absNext = Math.abs(next);
        float f = this.threshold;
        // Beyond the threshold, 22% of the excess is kept and capped at maxOffset minus threshold,
        // then the sign is restored. For example, threshold 100, maxOffset 200 and a sum of 300
        // give 100 + min(44, 100) = 144; a sum of -300 gives -144.
        this.scrollState.setFloat(!(absNext <= f) ? (next < 0.0f ? -1.0f : 1.0f) * (RangesKt.coerceAtMost((absNext - f) * 0.22f, this.maxOffset - f) + f) : next);
        return Unit.INSTANCE;
    }
}
