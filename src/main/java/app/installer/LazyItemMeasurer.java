/*
 * Builds measured entries for a lazy list. The constructor fixes the child constraints once.
 * createMeasuredItem looks up an index's key and content type, measures the item with the
 * constraints passed in, and wraps the results in a PageEntry2 together with the layout settings
 * captured at construction.
 */
package app.installer;

import app.core.ManagerState;
import app.layout.Alignment2;
import app.rank.ItemMeasureScope;
import app.rank.PlacementAnimator;
import app.ui.density.SizeLimits;
import ui.density.SizeUtils;

import java.util.List;

public final class LazyItemMeasurer extends ManagerState {
   public final boolean vertical;
   public final ItemMeasureScope measureScope;
   public final int itemCount;
   public final int spacing;
   public final Alignment2 horizontalAlignment;
   public final androidx.compose.ui.Alignment.Vertical verticalAlignment;
   public final int beforeContentPadding;
   public final int afterContentPadding;
   public final long visualOffset;
   public final ExtensionInstaller state;
   public final LibraryStore listContent;
   /**
    * scope is the same object as measureScope: measure receives scope, while the layout direction
    * is read from measureScope.subcomposeScope.
    */
   public final ItemMeasureScope scope;
   public final long childConstraints;

   public LazyItemMeasurer(long constraints, boolean vertical, LibraryStore listContent, ItemMeasureScope measureScope, int itemCount, int spacing, Alignment2 horizontalAlignment, androidx.compose.ui.Alignment.Vertical verticalAlignment, int beforeContentPadding, int afterContentPadding, long visualOffset,
         ExtensionInstaller state) {
      super(1);
      this.vertical = vertical;
      this.measureScope = measureScope;
      this.itemCount = itemCount;
      this.spacing = spacing;
      this.horizontalAlignment = horizontalAlignment;
      this.verticalAlignment = verticalAlignment;
      this.beforeContentPadding = beforeContentPadding;
      this.afterContentPadding = afterContentPadding;
      this.visualOffset = visualOffset;
      this.state = state;
      this.listContent = listContent;
      scope = measureScope;
      // items are unbounded along the scrolling axis
      childConstraints = SizeLimits.create(0, vertical ? SizeUtils.maxWidth(constraints) : Integer.MAX_VALUE, 0, !vertical ? SizeUtils.maxHeight(constraints) : Integer.MAX_VALUE, 5);
   }

   public final PageEntry2 createMeasuredItem(int index, long constraints) {
      LibraryStore listContent = this.listContent;
      // Key and content type are read before measuring, from listContent and its itemContent
      // respectively.
      Object key = listContent.getKey(index);
      Object contentType = listContent.itemContent.getContentType(index);
      List placeables = measure(scope, index, constraints);
      // Spacing is dropped after the last item: with itemCount 10 and spacing 8, index 9 gets 0
      // and indexes 0 to 8 get 8.
      int mainAxisSpacing = index == itemCount - 1 ? 0 : spacing;
      androidx.compose.ui.unit.LayoutDirection layoutDirection = measureScope.subcomposeScope.getLayoutDirection();
      // The animator is read from state on each call, so every entry carries the animator current
      // when it was created.
      PlacementAnimator animator = this.state.placementAnimator;
      boolean vertical = this.vertical;
      Alignment2 horizontalAlignment = this.horizontalAlignment;
      androidx.compose.ui.Alignment.Vertical verticalAlignment = this.verticalAlignment;
      int beforeContentPadding = this.beforeContentPadding;
      int afterContentPadding = this.afterContentPadding;
      long visualOffset = this.visualOffset;
      return new PageEntry2(index, placeables, vertical, horizontalAlignment, verticalAlignment, layoutDirection, beforeContentPadding, afterContentPadding, mainAxisSpacing, visualOffset, key, contentType, animator, constraints);
   }
}
