/*
 * Stores five captured values, a flags int and a variant, and replays one composable call per
 * variant when invoked with a composer and an Integer. Variants 0, 1 and 3 cast the values to
 * fixed parameter types and call a single function. Variant 2 hands the first four values, uncast,
 * to a captured ComposableLambda, and every other variant calls w.d_2.c. The Integer argument is
 * only cast, and the flags sent on are derived from the stored changed value.
 */
package app.data.query;

import app.onboarding.SettingsScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiLambda implements Function2 {
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final int changed;

   /**
    * Fixes variant 2 and puts content in fifth, which is the field case 2 reads the lambda from.
    */
   public MultiLambda(androidx.compose.runtime.internal.ComposableLambda content, Object first, Object second, Object third, Object fourth, int changed) {
      this.variant = 2;
      this.fifth = content;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.changed = changed;
   }

   /**
    * The caller picks the variant. The values in first to fifth must have the runtime types that
    * the variant's case casts them to, or invoke throws ClassCastException.
    */
   public MultiLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         c1.n0_2 scheme = (c1.n0_2)this.first;
         c1.d2_2 style = (c1.d2_2)this.second;
         c1.s3_2 shapes = (c1.s3_2)this.third;
         c1.g6_2 typography = (c1.g6_2)this.fourth;
         androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda)this.fifth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         c1.z1_2.a(scheme, style, shapes, typography, content, composer, f1.i_2.t(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 1: {
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.first;
         e0.e_2 horizontal = (e0.e_2)this.second;
         e0.h_2 vertical = (e0.h_2)this.third;
         e0.r0_2 layout = (e0.r0_2)this.fourth;
         androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda)this.fifth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         e0.m0_2.a(modifier, horizontal, vertical, layout, content, composer, f1.i_2.t(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 2: {
         androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda)this.fifth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         // Here bit 0 is ORed onto the result of f1.i_2.t, whereas the other cases OR it into
         // changed before calling t.
         int flags = f1.i_2.t(this.changed) | 1;
         content.e(this.first, this.second, this.third, this.fourth, composer, flags);
         return Unit.INSTANCE;
      }
      case 3: {
         String title = (String)this.first;
         String text = (String)this.second;
         String hint = (String)this.third;
         Function1 onConfirm = (Function1)this.fourth;
         Function0 onDismiss = (Function0)this.fifth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         SettingsScreens.InputDialog(title, text, hint, onConfirm, onDismiss, composer, f1.i_2.t(this.changed | 1));
         return Unit.INSTANCE;
      }
      // Reached for variant 4 and for any other unlisted value. third and fourth are passed on as
      // plain Objects, and the content comes from fifth.
      default: {
         w.h1_2 transition = (w.h1_2)this.first;
         w.f1_2 spec = (w.f1_2)this.second;
         w.x_2 content = (w.x_2)this.fifth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         int updated = f1.i_2.t(this.changed | 1);
         w.d_2.c(transition, spec, this.third, this.fourth, content, composer, updated);
         return Unit.INSTANCE;
      }
      }
   }
}
