/*
 * Adapts a no-argument supplier into a one-argument callback whose use of the argument and the
 * result depends on variant. Variants 0 and 1 turn the supplied number into a progress value over
 * the range 0 to 1 and pass it, with the argument, to b3.w_2.d. Variant 2 and the default return
 * the supplied value. Variants 3 and 4 run the supplier only for its effect and return Unit.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SupplierLambda implements Function1 {
   public final int variant;
   public final Function0 supplier;

   public SupplierLambda(int variant, Function0 supplier) {
      this.variant = variant;
      this.supplier = supplier;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.variant) {
      case 0: {
         b3.y_2 semantics = (b3.y_2)arg;
         Object result = this.supplier.invoke();
         // NaN is reported as 0
         Float boxed = (Float)(Float.isNaN(((Number)result).floatValue()) ? null : result);
         // NaN becomes 0.0 and any other value is used as is: 0.4 stays 0.4, and 1.5 is passed on
         // unclamped by this code even though the range is 0 to 1.
         float progress = boxed != null ? boxed.floatValue() : 0.0F;
         ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(0.0F, 1.0F);
         b3.w_2.d(semantics, new b3.g_2(progress, range));
         return Unit.INSTANCE;
      }
      case 1: {
         b3.y_2 semantics = (b3.y_2)arg;
         // Same steps as variant 0. The supplier result must be a Number, or the cast throws.
         Object result = this.supplier.invoke();
         Float boxed = (Float)(Float.isNaN(((Number)result).floatValue()) ? null : result);
         float progress = boxed != null ? boxed.floatValue() : 0.0F;
         ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(0.0F, 1.0F);
         b3.w_2.d(semantics, new b3.g_2(progress, range));
         return Unit.INSTANCE;
      }
      case 2: {
         ((n5.a_2)arg).getClass();
         return this.supplier.invoke();
      }
      case 3: {
         ((n0.n0_2)arg).getClass();
         this.supplier.invoke();
         return Unit.INSTANCE;
      }
      case 4: {
         ((Boolean)arg).booleanValue();
         this.supplier.invoke();
         return Unit.INSTANCE;
      }
      default: {
         q3.c_2 scope = (q3.c_2)arg;
         return (b2.b_2)this.supplier.invoke();
      }
      }
   }
}
