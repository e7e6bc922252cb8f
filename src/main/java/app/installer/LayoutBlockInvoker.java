/*
 * Placement block for measured items: on invoke it marks the PlacementContext as placing, places
 * each entry of items and then of extraItems, clears the mark and reads state. Kind 0 treats the
 * entries as PageEntry2 and any other kind as GridMeasuredItem.
 */
package app.installer;

import app.grid.GridMeasuredItem;
import app.placement.PlacementContext;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutBlockInvoker implements Function1 {
   public final int kind;
   public final MutableState state;
   public final ArrayList items;
   public final List extraItems;

   /**
    * kind chooses the element type used in the casts; a list holding the other type throws
    * ClassCastException during placement.
    */
   public LayoutBlockInvoker(MutableState state, ArrayList items, List extraItems, boolean flag, int kind) {
      this.kind = kind;
      this.state = state;
      this.items = items;
      this.extraItems = extraItems;
   }

   @Override
   public final Object invoke(Object o) {
      int kind = this.kind;
      List extraItems = this.extraItems;
      ArrayList items = this.items;
      MutableState state = this.state;
      PlacementContext context = (PlacementContext) o;
      switch (kind) {
         case 0: {
            context.inPlacement = true;
            // The order is fixed: all of items before any of extraItems, each in list order.
            int size = items.size();
            for (int i = 0; i < size; i++) {
               ((PageEntry2) items.get(i)).place(context);
            }
            int size1 = extraItems.size();
            for (int i = 0; i < size1; i++) {
               ((PageEntry2) extraItems.get(i)).place(context);
            }
            context.inPlacement = false;
            // read so that placement observes the state
            state.getValue();
            return Unit.INSTANCE;
         }
         default: {
            context.inPlacement = true;
            int size = items.size();
            for (int i = 0; i < size; i++) {
               ((GridMeasuredItem) items.get(i)).place(context);
            }
            int size1 = extraItems.size();
            for (int i = 0; i < size1; i++) {
               ((GridMeasuredItem) extraItems.get(i)).place(context);
            }
            context.inPlacement = false;
            // Same state read as in kind 0, done after inPlacement is reset.
            state.getValue();
            return Unit.INSTANCE;
         }
      }
   }
}
