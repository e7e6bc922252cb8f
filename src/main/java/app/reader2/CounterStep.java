/*
 * A zero-argument callback that changes a shared MutableIntState. Variant 0 adds one and any other
 * variant subtracts one, so two instances over the same state act as increment and decrement.
 */
package app.reader2;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStep implements Function0 {
  public final int variant;
  public final MutableIntState counter;

  public CounterStep(MutableIntState intState, int i) {
    this.variant = i;
    this.counter = intState;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      // There is no bound check, so repeated calls keep moving the value past zero or any limit
      // the caller expects.
      case 0:
        MutableIntState intState = this.counter;
        intState.setIntValue(intState.getIntValue() + 1);
        return Unit.INSTANCE;
      default:
        MutableIntState intState2 = this.counter;
        intState2.setIntValue(intState2.getIntValue() - 1);
        return Unit.INSTANCE;
    }
  }
}
