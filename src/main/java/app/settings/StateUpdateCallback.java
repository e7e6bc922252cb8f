/*
 * Wraps a SliderValue and an optional callback as a one-argument function whose behaviour is
 * chosen by mode.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdateCallback implements Function1 {
    public final SliderValue holder;

    public final Function1 onChange;

    public final int mode;

    public StateUpdateCallback(SliderValue holder, Function1 onChange, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (this.mode) {
            case 0:
                {
                    // Mode 0 records the value in holder.layoutResult and then forwards it to
                    // onChange; either step is skipped when its target is null.
                    e3.l0_2 value = (e3.l0_2) arg1;
                    SliderValue state = this.holder;
                    if (state != null) {
                        state.layoutResult.setValue(value);
                    }
                    if (this.onChange != null) {
                        this.onChange.invoke(value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any other mode registers onChange in holder.layoutCallbacks and returns a
                    // d.g_2 built from both. holder is not null-checked here, so it must be set.
                    SliderValue state = this.holder;
                    state.layoutCallbacks.add(this.onChange);
                    return new d.g_2(4, state, this.onChange);
                }
        }
    }
}
