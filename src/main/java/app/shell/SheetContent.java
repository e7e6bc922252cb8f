/*
 * Renders the dock for the quick drawer. It derives isOpen from the drawer mode, caches a
 * ToggleQuickDrawerAction through the composer, and passes both to MainUiKt.Dock with the item
 * count, page callback and enabled flag. The toggle is rebuilt when the mode, peekHeight, scope,
 * onOpen or onClose changes, or when composer.M() returns f1.n_2.a.
 */
package app.shell;

import e0.x1_2;

import androidx.compose.runtime.MutableState;
import app.core.l0_2;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SheetContent implements Function2 {
   public final int itemCount;
   public final Function1 onPageChange;
   public final boolean isEnabled;
   public final DrawerMode state;
   public final float peekHeight;
   public final CoroutineScope scope;
   public final Function0 onOpen;
   public final Function0 onClose;
   public final MutableState expanded;
   public final MutableFloatState offsetState;

   public SheetContent(int itemCount, Function1 onPageChange, boolean isEnabled, DrawerMode state, float peekHeight, CoroutineScope scope, Function0 onOpen, Function0 onClose, MutableState expanded, MutableFloatState offsetState) {
      this.itemCount = itemCount;
      this.onPageChange = onPageChange;
      this.isEnabled = isEnabled;
      this.state = state;
      this.peekHeight = peekHeight;
      this.scope = scope;
      this.onOpen = onOpen;
      this.onClose = onClose;
      this.expanded = expanded;
      this.offsetState = offsetState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      l0_2 composer = (l0_2)composerArg;
      int changed = (Integer)changedArg;
      if (composer.P(changed & 1, (changed & 3) != 2)) {
         DrawerMode state = this.state;
         // Any DrawerMode other than CLOSED makes isOpen true.
         boolean isOpen = state != DrawerMode.CLOSED;
         // The toggle callback is recreated whenever one of its inputs changes.
         boolean invalid = composer.d(state.ordinal());
         float peekHeight = this.peekHeight;
         invalid = invalid | composer.c(peekHeight);
         CoroutineScope scope = this.scope;
         invalid = invalid | composer.h(scope);
         Function0 onOpen = this.onOpen;
         invalid = invalid | composer.f(onOpen);
         Function0 onClose = this.onClose;
         invalid = invalid | composer.f(onClose);
         Object remembered = composer.M();
         if (invalid || remembered == f1.n_2.a) {
            // The check covers five inputs. expanded and offsetState are captured as they are when
            // the toggle is built.
            ToggleQuickDrawerAction toggle = new ToggleQuickDrawerAction(
               state, peekHeight, scope, onOpen, this.expanded, this.offsetState, onClose
            );
            // The new toggle is handed to g0 and also used directly on this pass.
            composer.g0(toggle);
            remembered = toggle;
         }

         Function0 onToggle = (Function0)remembered;
         androidx.compose.ui.Modifier modifier = x1_2.d(androidx.compose.ui.Modifier.Companion, MainUiKt.getToolbarHeight());
         // Dock receives isOpen and onToggle in fourth and fifth position, after itemCount,
         // onPageChange and isEnabled, together with a modifier built from
         // MainUiKt.getToolbarHeight().
         MainUiKt.Dock(this.itemCount, this.onPageChange, this.isEnabled, isOpen, onToggle, modifier, composer, 196608);
      } else {
         composer.S();
      }

      return Unit.INSTANCE;
   }
}
