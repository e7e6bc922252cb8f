/*
 * Turns a raw drag value into the stored offset. Negative drags become 0, values up to limit pass
 * through unchanged, and any amount beyond limit is damped. Each call also sets isDragging to true
 * before the offset is written.
 */
package app.shell;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DragOffsetHandler implements Function1 {
   public final float limit;
   public final float resistance;
   public final MutableState isDragging;
   public final MutableFloatState offsetState;

   public DragOffsetHandler(float limit, float resistance, MutableState isDragging, MutableFloatState offsetState) {
      this.limit = limit;
      this.resistance = resistance;
      this.isDragging = isDragging;
      this.offsetState = offsetState;
   }

   @Override
   public final Object invoke(Object value) {
      float dragAmount = (Float)value;
      this.isDragging.setValue(true);
      // With limit 100 and resistance 50: a drag of -10 stores 0, 80 stores 80, and 150 gives
      // excess 50 and damped 50*50/100 = 25, so 125 is stored.
      float clamped = RangesKt.coerceAtLeast(dragAmount, 0.0F);
      float offset = clamped;
      if (!(clamped <= this.limit)) {
         // Past the limit the overshoot is damped so it never exceeds the resistance.
         float overshoot = clamped - this.limit;
         float excess = RangesKt.coerceAtLeast(overshoot, 0.0F);
         float resistance = this.resistance;
         float damped = 0.0F;
         // With resistance 0 or below, damped stays 0, so every drag past limit stores exactly
         // limit.
         if (!(resistance <= 0.0F)) {
            damped = resistance * excess / (excess + resistance);
         }

         offset = this.limit + damped;
      }

      this.offsetState.setFloatValue(offset);
      return Unit.INSTANCE;
   }
}
