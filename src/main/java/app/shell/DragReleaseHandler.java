/*
 * Handles the end of a drag. It clears the dragging flag, then either passes its stored values to
 * MainUiKt.settleDrawer or resets the offset to 0.
 */
package app.shell;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DragReleaseHandler implements Function1 {
   public final float threshold;
   public final MutableState isDragging;
   public final float targetOffset;
   public final CoroutineScope scope;
   public final MutableFloatState offsetState;
   public final Function0 onDismiss;

   public DragReleaseHandler(float threshold, MutableState isDragging, float targetOffset, CoroutineScope scope, MutableFloatState offsetState, Function0 onDismiss) {
      this.threshold = threshold;
      this.isDragging = isDragging;
      this.targetOffset = targetOffset;
      this.scope = scope;
      this.offsetState = offsetState;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object value) {
      float dragAmount = (Float)value;
      // isDragging is cleared before settleDrawer receives it, so that call always starts with the
      // flag false.
      this.isDragging.setValue(false);
      // The comparison is strict: with threshold 120, a drag of exactly 120 resets the offset to
      // 0, while 121 goes to settleDrawer with targetOffset.
      if (dragAmount > this.threshold) {
         MainUiKt.settleDrawer(this.targetOffset, this.scope, this.isDragging, this.offsetState, this.onDismiss);
      } else {
         this.offsetState.setFloatValue(0.0F);
      }

      return Unit.INSTANCE;
   }
}
