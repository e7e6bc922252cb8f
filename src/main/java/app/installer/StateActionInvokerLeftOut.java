/*
 * First-commit cases of app.installer.StateActionInvoker (a merged lambda group) that can't compile, kept out of
 * the build (listed in left-out.txt), inside the member they belong to. Cases 0 and 1 build foundation's
 * LazyList/LazyGrid interval content (ItemListBuilder, app.grid.GridIntervalContent), library copies no file
 * declares. The built class keeps them reduced to a throw.
 */
package app.installer;

import app.grid.GridIntervalContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Switches on action to build interval content from the builder function held in state: list
 * content for 0 and grid content for 1.
 */
public final class StateActionInvoker implements Function0 {

   @Override
   public final Object invoke() {
      switch (action) {
         case 0:
            // The state holds the builder function, and a new builder is built on every invoke.
            return new ItemListBuilder((Function1) this.state.getValue());
         case 1:
            // As in case 0, the state is read at call time, so each invoke wraps whatever function
            // it holds then in a new GridIntervalContent.
            return new GridIntervalContent((Function1) this.state.getValue());
      }
   }
}
