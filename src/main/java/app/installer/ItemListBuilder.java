/*
 * Collects item intervals for a lazy layout: the constructor runs the caller's function with this
 * builder, and the add methods append intervals to the list that getIntervals returns.
 */
package app.installer;

import app.rank.IntervalContent;
import app.render.IntervalList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ItemListBuilder extends IntervalContent {
   public final IntervalList intervals = new IntervalList();

   /**
    * The intervals field is initialized before this body runs, so the function can add items at
    * once.
    */
   public ItemListBuilder(Function1 function) {
      function.invoke(this);
   }

   public static void addItemWithDefaults(ItemListBuilder builder, String key, Function3 content, int mask) {
      // Setting bit 0 of mask discards key, so the item is added without one.
      builder.addContentItem((mask & 1) != 0 ? null : key, null, content);
   }

   @Override
   public final IntervalList getIntervals() {
      return intervals;
   }

   public final void addContentItem(Object key, String contentType, Function3 content) {
      // A null key gets no factory, while contentType is always wrapped, even when null; content
      // goes through the kind 0 ComposeLambdaInvoker, which adapts it to the item scope.
      EnrichContinuation keyFactory = key != null ? new EnrichContinuation(0, key) : null;
      EnrichContinuation typeFactory = new EnrichContinuation(0, contentType);
      ComposeLambdaInvoker invoker = new ComposeLambdaInvoker(0, content);
      androidx.compose.runtime.internal.ComposableLambda lambda = new androidx.compose.runtime.internal.ComposableLambda(-857469575, invoker, true);
      DeleteMediaRowsContinuation interval = new DeleteMediaRowsContinuation(keyFactory, typeFactory, lambda);
      // Each call adds an interval covering exactly one item.
      intervals.add(1, interval);
   }

   public final void addIndexedItem(int count, Function1 key, Function1 contentType, androidx.compose.runtime.internal.ComposableLambda content) {
      DeleteMediaRowsContinuation interval = new DeleteMediaRowsContinuation(key, contentType, content);
      intervals.add(count, interval);
   }
}
