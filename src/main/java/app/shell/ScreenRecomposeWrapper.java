/*
 * Holds every argument of one MainUiKt.GlassSurface call so that the call can run again later
 * through invoke, with only the composer taken from the caller. The incoming changedArg is never
 * read. Instead the stored changed value, with its lowest bit set, goes through f1.i_2.t, and
 * flags is passed on unchanged.
 */
package app.shell;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeWrapper implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final androidx.compose.ui.graphics.Shape icon;
   public final long tint;
   public final float width;
   public final float height;
   public final dev.chrisbanes.haze.HazeState shape;
   public final float elevation;
   public final float offsetX;
   public final float offsetY;
   public final androidx.compose.runtime.internal.ComposableLambda content;
   /**
    * changed and flags are fixed at construction and reused on every invoke.
    */
   public final int changed;
   public final int flags;

   public ScreenRecomposeWrapper(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape icon, long tint, float width, float height, dev.chrisbanes.haze.HazeState shape, float elevation, float offsetX, float offsetY, androidx.compose.runtime.internal.ComposableLambda content, int changed, int flags) {
      this.modifier = modifier;
      this.icon = icon;
      this.tint = tint;
      this.width = width;
      this.height = height;
      this.shape = shape;
      this.elevation = elevation;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.content = content;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      f1.l0_2 composer = (f1.l0_2)composerArg;
      // OR-ing in 1 sets the lowest bit before the value reaches f1.i_2.t; a stored 4 becomes 5,
      // and a stored 5 stays 5.
      int updatedChanged = f1.i_2.t(this.changed | 1);
      androidx.compose.ui.Modifier modifier = this.modifier;
      androidx.compose.ui.graphics.Shape icon = this.icon;
      long tint = this.tint;
      float width = this.width;
      float height = this.height;
      dev.chrisbanes.haze.HazeState shape = this.shape;
      float elevation = this.elevation;
      float offsetX = this.offsetX;
      float offsetY = this.offsetY;
      androidx.compose.runtime.internal.ComposableLambda content = this.content;
      // The arguments are positional, and width, height, elevation, offsetX and offsetY are all
      // floats, so a swap among them would still compile. shape holds a HazeState, and content is
      // cast from ComposableLambda to the Function2 that GlassSurface takes.
      MainUiKt.GlassSurface(modifier, icon, tint, width, height, shape, elevation, offsetX, offsetY, (kotlin.jvm.functions.Function2) content, composer, updatedChanged, this.flags);
      return Unit.INSTANCE;
   }
}
