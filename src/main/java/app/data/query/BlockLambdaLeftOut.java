/*
 * First-commit cases of app.data.query.BlockLambda (a merged lambda group) that can't compile, kept out of the
 * build (listed in left-out.txt), inside the member they belong to. Case 0 is material3's MaterialTheme content
 * (c1.n0_2, c1.s3_2, c1.g6_2, c1.z1_2) and the default case Compose UI's overlay box (u0.c_2, a0.a1,
 * compose.StateLambda, t2.h_2 node setters), library copies under R8 names no file declares. The built class keeps
 * them reduced to a throw.
 */
package app.data.query;

import compose.StateLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Invoked as a composable with a composer and a changed Integer; variant chooses how the four
 * shared fields, first to fourth, are read.
 */
public final class BlockLambda implements Function2 {

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Only variant 0 has its own branch; every other value takes the default.
      switch(this.variant) {
      case 0: {
         c1.n0_2 scheme = (c1.n0_2)this.first;
         c1.s3_2 shapes = (c1.s3_2)this.second;
         c1.g6_2 typography = (c1.g6_2)this.third;
         p1.q_2 content = (p1.q_2)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         // Variant 0 passes flags built from a fixed value, so the changed argument, checked only
         // for null, doesn't reach c1.z1_2.b.
         c1.z1_2.b(scheme, shapes, typography, content, composer, f1.i_2.t(3121));
         return Unit.INSTANCE;
      }
      default: {
         // The default branch reads the same fields as other types: third is the overlay here and
         // fourth the content again. A field of another type fails with ClassCastException at
         // these casts.
         v1.o_2 modifier = (v1.o_2)this.first;
         f1.j1_2 state = (f1.j1_2)this.second;
         p1.q_2 content = (p1.q_2)this.fourth;
         u0.c_2 overlay = (u0.c_2)this.third;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         // Unboxing throws NullPointerException if changedArg is null.
         int changed = (Integer)changedArg;
         // Same skip rule as variant 1: a false result leads to S and nothing is emitted.
         if(composer.P(changed & 1, (changed & 3) != 2)) {
            Object onState = composer.M();
            // Read once and compared by reference for both remembered lambdas below.
            f1.e_2 empty = f1.n_2.a;
            // Created only when the slot is empty, with no input check. A different state passed
            // on later runs is not captured here.
            if(onState == empty) {
               onState = new a0.a1(state, 22);
               composer.g0(onState);
            }

            v1.o_2 boxModifier = r2.d0_2.l(modifier, (Function1)onState);
            r2.w0_2 measurePolicy = e0.o_2.d(v1.b_2.a, true);
            // Long.hashCode folds the two halves of T: a T of 0x100000002 gives 1 ^ 2 = 3 as the
            // key written below.
            int hashCode = Long.hashCode(composer.T);
            p1.u_2 locals = composer.l();
            v1.o_2 materialized = v1.a_2.c(composer, boxModifier);
            t2.i_2.b.getClass();
            t2.g_2 factory = t2.h_2.b;
            // a0 opens the node and p(true) closes it. Content and overlay must run in between. k
            // inserts with the factory when S is set, j0 is used otherwise.
            composer.a0();
            if(composer.S) {
               composer.k(factory);
            } else {
               composer.j0();
            }

            // Measure policy, locals, hash key and modifier are written in this order before the
            // content runs.
            f1.i_2.q(composer, measurePolicy, t2.h_2.f);
            f1.i_2.q(composer, locals, t2.h_2.e);
            f1.i_2.q(composer, hashCode, t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, materialized, t2.h_2.d);
            // content receives changed 0 and runs while the node is open, ahead of the overlay.
            content.invoke(composer, Integer.valueOf(0));
            Object onDismiss = composer.M();
            // Same rule as onState: built once per slot and bound to the first state.
            if(onDismiss == empty) {
               onDismiss = new StateLambda(state, 8);
               composer.g0(onDismiss);
            }

            overlay.b((Function0)onDismiss, composer, 6);
            composer.p(true);
         } else {
            // On a skipped pass nothing is remembered either, so the slots and the node from the
            // last pass are left as they were.
            composer.S();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
