/*
 * Captures every argument of one call to target.c so that call can be replayed later as a callback
 * taking a composer and an Integer.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda3 implements Function2 {
   public final c1.c4_2 target;
   public final c1.r4_2 state;
   public final androidx.compose.ui.Modifier modifier;
   public final boolean enabled;
   public final c1.u3_2 style;
   public final Function2 content;
   public final Function3 slot;
   public final float start;
   public final float end;
   /**
    * changed has bit 0 set before it goes through f1.i_2.t, while changed1 goes through t
    * unchanged. For example, changed = 4 is sent as t(5).
    */
   public final int changed;
   public final int changed1;

   public ButtonLambda3(c1.c4_2 target, c1.r4_2 state, androidx.compose.ui.Modifier modifier, boolean enabled, c1.u3_2 style, Function2 content, Function3 slot, float start, float end, int changed, int changed1) {
      this.target = target;
      this.state = state;
      this.modifier = modifier;
      this.enabled = enabled;
      this.style = style;
      this.content = content;
      this.slot = slot;
      this.start = start;
      this.end = end;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // changedArg is cast to Integer and otherwise ignored, so the replayed call always uses the
      // flags captured at construction.
      f1.l0_2 composer = (f1.l0_2)composerArg;
      ((Integer)changedArg).getClass();
      int updated = f1.i_2.t(this.changed | 1);
      int updated1 = f1.i_2.t(this.changed1);
      this.target.c(this.state, this.modifier, this.enabled, this.style, this.content, this.slot, this.start, this.end, composer, updated, updated1);
      return Unit.INSTANCE;
   }
}
