/*
 * Calls f1_2.b with u1.p_2.g(), the common_back string and a modifier built by x1_2.k from the
 * stored padding, but only when the changed-flag check passes; otherwise it only calls
 * composer.S().
 */
package app.shell;

import app.library.StringResources;

import c1.f1_2;

import com.renvono.app.R;

import e0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonContent implements Function2 {
   public final float padding;

   public BackButtonContent(float padding) {
      this.padding = padding;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      f1.l0_2 composer = (f1.l0_2)composerArg;
      int changed = (Integer)changedArg;
      // The low two bits of changed decide the second argument, which is false only when those
      // bits equal 2.
      if (composer.P(changed & 1, (changed & 3) != 2)) {
         f1_2.b(u1.p_2.g(), StringResources.getString(R.string.common_back, composer), x1_2.k(androidx.compose.ui.Modifier.Companion, this.padding), 0L, composer, 0, 8);
      } else {
         composer.S();
      }

      return Unit.INSTANCE;
   }
}
