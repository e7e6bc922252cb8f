package app.reader2;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

/**
 * Variant 0 only checks argument types and returns Unit. Any other variant builds a y0.n_2 from
 * the four arguments in the order received.
 */
public final class ContextFactory implements Function4 {
  public final int variant;

  public ContextFactory(int i) {
    this.variant = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    switch (this.variant) {
      case 0: {
        // Wrong types throw ClassCastException, and null floats throw NullPointerException when
        // unboxed.
        b2.b_2 offset = (b2.b_2) obj;
        q3.q_2 densityValue = (q3.q_2) obj2;
        ((Float) obj3).floatValue();
        ((Float) obj4).floatValue();
        return Unit.INSTANCE;
      }
      default: {
        CoroutineContext coroutineContext = (CoroutineContext) obj;
        Context context = (Context) obj2;
        y0.p_2 textClassifierKind = (y0.p_2) obj3;
        l3.b_2 appLocale = (l3.b_2) obj4;
        return new y0.n_2(coroutineContext, context, textClassifierKind, appLocale);
      }
    }
  }
}
