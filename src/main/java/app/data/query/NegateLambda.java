/*
 * Wraps a one-argument callback and a fixed boolean into a no-argument action. When run, the
 * action sends the opposite of that boolean to the callback. Every variant branch does the same
 * thing, so the variant value does not change the outcome: with value true, the callback receives
 * false.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegateLambda implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final boolean value;

   public NegateLambda(Function1 callback, boolean value, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Boolean negated;
      switch(this.variant) {
      case 0:
         // value^true is boolean negation. Because value is final, repeated runs send the same
         // result rather than alternating.
         negated = this.value^true;
         this.callback.invoke(negated);
         return Unit.INSTANCE;
      case 1:
         negated = this.value^true;
         this.callback.invoke(negated);
         return Unit.INSTANCE;
      case 2:
         negated = this.value^true;
         this.callback.invoke(negated);
         return Unit.INSTANCE;
      case 3:
         negated = this.value^true;
         this.callback.invoke(negated);
         return Unit.INSTANCE;
      default:
         negated = this.value^true;
         this.callback.invoke(negated);
         return Unit.INSTANCE;
      }
   }
}
