/*
 * Captures the arguments of one c1.y4_2.b call, including a ColorSet, so that call can be rerun as
 * a callback taking a composer and an Integer.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final boolean checked;
   public final boolean enabled;
   public final ColorSet colors;
   public final c0.i_2 interactions;
   public final androidx.compose.ui.graphics.Shape shape;
   public final int changed;

   public ToggleLambda(androidx.compose.ui.Modifier modifier, boolean checked, boolean enabled, ColorSet colors, c0.i_2 interactions, androidx.compose.ui.graphics.Shape shape, int changed) {
      this.modifier = modifier;
      this.checked = checked;
      this.enabled = enabled;
      this.colors = colors;
      this.interactions = interactions;
      this.shape = shape;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      f1.l0_2 composer = (f1.l0_2)composerArg;
      ((Integer)changedArg).getClass();
      // The Integer argument is ignored. The flags come from the captured changed with bit 0 set,
      // then passed through f1.i_2.t, so changed = 6 becomes t(7).
      int updated = f1.i_2.t(this.changed | 1);
      c1.y4_2.b(this.modifier, this.checked, this.enabled, this.colors, this.interactions, this.shape, composer, updated);
      return Unit.INSTANCE;
   }
}
