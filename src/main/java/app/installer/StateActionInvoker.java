/*
 * Zero-argument action bound to one MutableState, with action choosing what invoke does to it.
 * Some actions read the state and return its value. Others write a fixed value (true, false, null
 * or an empty set) or flip a Boolean, and then return Unit. One action calls the Function0 held in
 * the state, and another delegates to MediaDetailUi.update.
 */
package app.installer;

import app.compose.MediaDetailUi;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateActionInvoker implements Function0 {
   /**
    * Codes 2 to 28 each have their own branch; any code outside 0 to 28 falls to the default,
    * which writes false.
    */
   public final int action;
   public final MutableState state;

   public StateActionInvoker(MutableState state, int action) {
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (action) {
         case 0:
            throw new IllegalStateException("library-copy branch: compose foundation LazyListIntervalContent");
         case 1:
            throw new IllegalStateException("library-copy branch: compose foundation LazyGridIntervalContent");
         case 2:
            // The state must hold a Function0, and its result is returned as it is.
            return ((Function0) this.state.getValue()).invoke();
         case 3: {
            MutableState state = this.state;
            // This action accepts a null state and then returns null; the held value must be a
            // List or null.
            return state != null ? (List) state.getValue() : null;
         }
         case 4: {
            // A null value throws NullPointerException when unboxed; otherwise the Boolean itself
            // is returned.
            Boolean value = (Boolean) this.state.getValue();
            value.booleanValue();
            return value;
         }
         case 5:
            // Actions 5 to 22, 24 and 28 each write one fixed value and return Unit; several codes
            // write the same value.
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 6:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 7:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 8:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 9:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 10:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 11:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 12:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 13:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 14:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 15:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 16:
            this.state.setValue(SetsKt.emptySet());
            return Unit.INSTANCE;
         case 17:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 18:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 19:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 20:
            this.state.setValue(SetsKt.emptySet());
            return Unit.INSTANCE;
         case 21:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 22:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 23:
            // Action 23 delegates to MediaDetailUi.update with true instead of writing the state
            // here.
            MediaDetailUi.update(this.state, true);
            return Unit.INSTANCE;
         case 24:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 25: {
            MutableState state = this.state;
            // Flips the state: it must hold a non-null Boolean or unboxing throws, and true
            // becomes false while false becomes true; actions 26 and 27 do the same.
            state.setValue(!(Boolean) state.getValue());
            return Unit.INSTANCE;
         }
         case 26: {
            MutableState state = this.state;
            state.setValue(!(Boolean) state.getValue());
            return Unit.INSTANCE;
         }
         case 27: {
            MutableState state = this.state;
            state.setValue(!(Boolean) state.getValue());
            return Unit.INSTANCE;
         }
         case 28:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         default:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
