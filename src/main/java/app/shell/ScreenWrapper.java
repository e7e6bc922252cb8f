/*
 * Holds the arguments of one MainUiKt.DrawerContent call and replays it when invoked, with only
 * the composer taken from the caller. The flag value comes from a fixed constant run through
 * f1.i_2.t rather than from changedArg, and the two trailing arguments are always 0.
 */
package app.shell;

import app.anilist.AnilistMedia;
import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
   public final MainUiState navigator;
   /**
    * strings holds a MainViewModel and viewModel holds an AnilistMedia. They go in as the second
    * and third DrawerContent arguments.
    */
   public final MainViewModel strings;
   public final AnilistMedia viewModel;
   public final Function1 onBack;
   public final Function0 onRetry;
   public final float width;
   public final float height;
   public final boolean enabled;
   public final float elevation;
   public final Function1 onSelect;
   public final Function1 onChange;
   public final boolean visible;
   public final androidx.compose.ui.Modifier modifier;

   public ScreenWrapper(MainUiState navigator, MainViewModel strings, AnilistMedia viewModel, Function1 onBack, Function0 onRetry, float width, float height, boolean enabled, float elevation, Function1 onSelect, Function1 onChange, boolean visible, androidx.compose.ui.Modifier modifier, int flags) {
      this.navigator = navigator;
      this.strings = strings;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.onRetry = onRetry;
      this.width = width;
      this.height = height;
      this.enabled = enabled;
      this.elevation = elevation;
      this.onSelect = onSelect;
      this.onChange = onChange;
      this.visible = visible;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      f1.l0_2 composer = (f1.l0_2)composerArg;
      // The constant is the same on every invoke, so the flag value never depends on how this
      // wrapper was called.
      int updatedChanged = f1.i_2.t(12779521);
      MainUiState navigator = this.navigator;
      MainViewModel strings = this.strings;
      AnilistMedia viewModel = this.viewModel;
      Function1 onBack = this.onBack;
      Function0 onRetry = this.onRetry;
      float width = this.width;
      float height = this.height;
      boolean enabled = this.enabled;
      float elevation = this.elevation;
      Function1 onSelect = this.onSelect;
      Function1 onChange = this.onChange;
      boolean visible = this.visible;
      // The arguments are positional and several share a type: width, height and elevation are
      // floats, onBack, onSelect and onChange are Function1, and enabled and visible are booleans.
      // This order must therefore follow DrawerContent's parameter list, because a swap would
      // still compile.
      MainUiKt.DrawerContent(navigator, strings, viewModel, onBack, onRetry, width, height, enabled, elevation, onSelect, onChange, visible, this.modifier, composer, updatedChanged, 0, 0);
      return Unit.INSTANCE;
   }
}
