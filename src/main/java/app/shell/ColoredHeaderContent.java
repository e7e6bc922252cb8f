/*
 * Emits one layout node whose modifier comes from z1.h_2.b applied to Modifier.Companion and icon,
 * places a background-colour layer and then a content-colour layer inside it, and then runs the
 * supplied content lambda. The node is opened, filled with its policy, locals, key hash and
 * modifier, and closed in a fixed order.
 */
package app.shell;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.MeasurePolicy;

public final class ColoredHeaderContent implements Function2 {
   public final androidx.compose.ui.graphics.Shape icon;
   public final long backgroundColor;
   public final long contentColor;
   public final androidx.compose.runtime.internal.ComposableLambda content;

   public ColoredHeaderContent(androidx.compose.ui.graphics.Shape icon, long backgroundColor, long contentColor, androidx.compose.runtime.internal.ComposableLambda content) {
      this.icon = icon;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      f1.l0_2 composer = (f1.l0_2)composerArg;
      int changed = (Integer)changedArg;
      if (composer.P(changed & 1, (changed & 3) != 2)) {
         androidx.compose.ui.Modifier clipped = z1.h_2.b(androidx.compose.ui.Modifier.Companion, this.icon);
         MeasurePolicy policy = e0.o_2.d(v1.b_2.a, false);
         // The key hash is read from composer.T before a0() opens the node and is written to it
         // only after the policy and locals.
         int keyHash = Long.hashCode(composer.T);
         androidx.compose.runtime.CompositionLocalMap locals = composer.l();
         androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, clipped);
         t2.i_2.b.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
         composer.a0();
         // composer.S chooses between k(nodeFactory) and j0(), so exactly one of them follows each
         // a0().
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.j0();
         }

         // The setters run in the same order as in the other node builders here: policy, locals,
         // key hash, the n step, then the materialized modifier.
         f1.i_2.q(composer, policy, t2.h_2.f);
         f1.i_2.q(composer, locals, t2.h_2.e);
         f1.i_2.q(composer, keyHash, t2.h_2.g);
         f1.i_2.n(composer, t2.h_2.h);
         f1.i_2.q(composer, materialized, t2.h_2.d);
         // Two stacked layers fill the box: the background colour, then the content colour.
         e0.s boxScope = e0.s.b;
         androidx.compose.ui.Modifier backgroundLayer = boxScope.g();
         long backgroundColor = this.backgroundColor;
         // Both layers share this one shape and a fresh boxScope.g() modifier, so they differ only
         // in colour.
         androidx.compose.ui.graphics.Shape shape = c2.b0_2.b;
         e0.o_2.a(y.m_2.g(backgroundLayer, backgroundColor, shape), composer, 0);
         e0.o_2.a(y.m_2.g(boxScope.g(), this.contentColor, shape), composer, 0);
         Integer noChanges = 0;
         // content runs after both layers and receives 0 as its changed argument.
         this.content.invoke(composer, noChanges);
         // This single p(true) pairs with the one a0() above and must follow content, so content
         // is emitted before the node is ended.
         composer.p(true);
      } else {
         composer.S();
      }

      return Unit.INSTANCE;
   }
}
