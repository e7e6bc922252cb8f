/*
 * Holds a complete argument set for ChapterStore.ExpandableCard and replays that call whenever it
 * is invoked with a composer and a change mask. Each invocation reuses the stored modifier, inputs
 * and callbacks, so repeated calls on one instance pass the same values and only the composer
 * comes from the caller.
 */
package app.installer;

import app.form.InputActions;
import app.form.InputOptions;
import app.form.InputState;
import app.interaction.InteractionTracker;
import app.layout.Alignment2;
import androidx.compose.ui.Modifier;
import app.library.ChapterStore;
import app.tasks.AsyncLoader;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFormContent implements Function2 {
   public final Modifier modifier;
   public final ExtensionInstaller format;
   public final InputState state;
   public final boolean enabled;
   public final AsyncLoader colors;
   public final boolean readOnly;
   public final InteractionTracker interactionSource;
   public final Alignment2 shape;
   public final InputOptions contentPadding;
   public final androidx.compose.ui.Alignment.Vertical padding;
   public final InputActions margin;
   public final Function1 border;
   /**
    * changed, changed1 and defaults are masks for ExpandableCard; invoke derives the masks it
    * passes from the first two and forwards defaults as stored.
    */
   public final int changed;
   public final int changed1;
   public final int defaults;

   public ComposeFormContent(Modifier modifier, ExtensionInstaller format, InputState state, boolean enabled, AsyncLoader colors, boolean readOnly, InteractionTracker interactionSource, Alignment2 shape, InputOptions contentPadding, androidx.compose.ui.Alignment.Vertical padding,
         InputActions margin, Function1 border, int changed, int changed1, int defaults) {
      this.modifier = modifier;
      this.format = format;
      this.state = state;
      this.enabled = enabled;
      this.colors = colors;
      this.readOnly = readOnly;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.contentPadding = contentPadding;
      this.padding = padding;
      this.margin = margin;
      this.border = border;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object o1, Object o2) {
      l0_2 composer = (l0_2) o1;
      ((Integer) o2).getClass();
      // Bit 0 of changed is forced on before f1.i_2.t is applied, while changed1 goes through
      // f1.i_2.t without that change.
      int updated = f1.i_2.t(changed | 1);
      int updated1 = f1.i_2.t(changed1);
      ChapterStore.ExpandableCard(this.modifier, format, state, enabled, colors, readOnly, interactionSource, shape, contentPadding, padding, margin, border, composer, updated, updated1, defaults);
      return Unit.INSTANCE;
   }
}
