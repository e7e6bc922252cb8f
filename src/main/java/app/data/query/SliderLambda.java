/*
 * Captures the arguments of one SliderKt.Slider call and repeats it when invoked as a Function2
 * with an f1.l0_2 composer, returning Unit.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderLambda implements Function2 {
    public final ClosedFloatingPointRange valueRange;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onValueChange;
    public final SliderColors colors;
    public final Function0 onFinished;
    public final c0.i_2 interaction;
    public final float width;
    public final boolean enabled;

    public SliderLambda(float width, Function1 onValueChange, androidx.compose.ui.Modifier modifier, boolean enabled, ClosedFloatingPointRange valueRange, Function0 onFinished, SliderColors colors, c0.i_2 interaction, int i) {
        this.width = width;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.onFinished = onFinished;
        this.colors = colors;
        this.interaction = interaction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // On every invocation the flag word is the constant 385 (256+128+1), passed through
        // f1.i_2.t and unaffected by the stored fields. The Integer argument is only null-checked.
        int flags = f1.i_2.t(385);
        SliderKt.Slider(this.width, this.onValueChange, this.modifier, this.enabled, this.valueRange, this.onFinished, this.colors, this.interaction, composer, flags);
        return Unit.INSTANCE;
    }
}
