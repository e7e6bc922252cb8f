/*
 * Writes an int taken from its argument into a MutableIntState, so it can serve as a one-argument
 * callback. Every kind runs the same steps, so kind never changes the result.
 */
package app.ui.library;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexSetterLambda implements Function1 {
    public final int kind;
    public final MutableIntState target;

    public IndexSetterLambda(MutableIntState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Stores the lower 32 bits of the packed size value.
    @Override
    public final Object invoke(Object obj) {
        long size;
        int intValue;
        switch (this.kind) {
            case 0:
                // The long from q3.l.a is masked to its low 32 bits and then cast to int. For
                // example, 0x0000000A00000014 stores 20, and a low half of 0xFFFFFFFF becomes −1
                // after the cast.
                size = q3.l.a(obj);
                intValue = (int) (size & 4294967295L);
                this.target.setIntValue(intValue);
                return Unit.INSTANCE;
            case 1:
                size = q3.l.a(obj);
                intValue = (int) (size & 4294967295L);
                this.target.setIntValue(intValue);
                return Unit.INSTANCE;
            case 2:
                size = q3.l.a(obj);
                intValue = (int) (size & 4294967295L);
                this.target.setIntValue(intValue);
                return Unit.INSTANCE;
            default:
                size = q3.l.a(obj);
                intValue = (int) (size & 4294967295L);
                this.target.setIntValue(intValue);
                return Unit.INSTANCE;
        }
    }
}
