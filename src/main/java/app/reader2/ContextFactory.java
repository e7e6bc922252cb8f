/*
 * Picks its behaviour from variant. Variant 0 only checks that its four arguments are an Offset, a
 * Velocity and two Floats, then returns Unit. Any other variant throws IllegalStateException.
 */
package app.reader2;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class ContextFactory implements Function4 {
  public final int variant;

  public ContextFactory(int i) {
    this.variant = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    switch (this.variant) {
      case 0: {
        androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
        ui.density.Velocity densityValue = (ui.density.Velocity) obj2;
        ((Float) obj3).floatValue();
        ((Float) obj4).floatValue();
        return Unit.INSTANCE;
      }
      default:
        throw new IllegalStateException("library-copy branch: foundation text classification context (y0.n_2)");
    }
  }
}
