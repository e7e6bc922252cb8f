// First-commit branch of app.reader2.ContextFactory (a merged lambda group) that can't compile, kept out of the build
// (listed in left-out.txt), inside the member it belongs to. The default variant is foundation's text-classification
// context (y0.n_2, y0.p_2, l3.b_2), a library copy under R8 names no file declares; the built class has it as a throw.
package app.reader2;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

public final class ContextFactory {
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    // Every variant takes the default branch, so each call builds a new y0.n_2 from the four
    // arguments.
    switch (this.variant) {
      default: {
        // Arguments arrive in this order. One of the wrong type throws ClassCastException before
        // anything is built, while null passes the casts.
        CoroutineContext coroutineContext = (CoroutineContext) obj;
        Context context = (Context) obj2;
        y0.p_2 textClassifierKind = (y0.p_2) obj3;
        l3.b_2 appLocale = (l3.b_2) obj4;
        return new y0.n_2(coroutineContext, context, textClassifierKind, appLocale);
      }
    }
  }
}
