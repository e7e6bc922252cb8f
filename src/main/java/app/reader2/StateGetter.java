/*
 * Zero-argument callback over a ReaderMotionState: variant 1 cancels its jobs and returns Unit,
 * and every other variant returns the current zoom as a boxed Float.
 */
package app.reader2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateGetter implements Function0 {
    public final int variant;
    public final ReaderMotionState motionState;

    public StateGetter(ReaderMotionState motionState, int variant) {
        this.variant = variant;
        this.motionState = motionState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.motionState.zoom.getFloatValue();
            case 1:
                this.motionState.cancelJobs();
                return Unit.INSTANCE;
            // Unknown variants fall back to reading zoom instead of throwing.
            default:
                return this.motionState.zoom.getFloatValue();
        }
    }
}
