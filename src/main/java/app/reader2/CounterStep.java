package app.reader2;

import app.core.q1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 adds one and every other variant subtracts one. No bound is applied in either
 * direction.
 */
public final class CounterStep implements Function0 {
  public final int variant;
  public final q1_2 counter;

  public CounterStep(q1_2 intState, int i) {
    this.variant = i;
    this.counter = intState;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        q1_2 intState = this.counter;
        intState.i(intState.h() + 1);
        return Unit.INSTANCE;
      default:
        q1_2 intState2 = this.counter;
        intState2.i(intState2.h() - 1);
        return Unit.INSTANCE;
    }
  }
}
