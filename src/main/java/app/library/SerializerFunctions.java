/*
 * Two-argument callback chosen by kind. Kind 0 takes a String key and a PageLock that may be null,
 * creates a PageLock when none is given, raises its reference counter and returns it. Passing the
 * returned lock back on later calls therefore keeps one lock whose count grows with each call.
 */
package app.library;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callbacks, selected by {@code kind}.
 */
public final class SerializerFunctions implements Function2 {

  public final int kind;

  public SerializerFunctions(int kind) {
    this.kind = kind;
  }

  @Override
  public Object invoke(Object first, Object second) {
    switch (kind) {
      case 0: {
        String key = (String) first;
        PageLock holder = (PageLock) second;
        // getClass() rejects a null key with NullPointerException before any lock is created or
        // counted.
        key.getClass();

        if (holder == null) {
          holder = new PageLock();
        }

        holder.getReferences().incrementAndGet();
        return holder;
      }
      // Any kind other than 0 throws IllegalStateException.
      default:
        throw new IllegalStateException("library-copy branch: compose ui text Savers and lazy layout item lookups");
    }
  }

}
