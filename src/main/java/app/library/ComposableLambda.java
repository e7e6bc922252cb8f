/*
 * Adapts one ComposableContent to Kotlin's two-argument Composer callback, with kind choosing the
 * route. Kinds 0 and 1 call the content directly after a skip check. Kind 2 hands it to
 * PageRenderer.render, kind 3 to UiComponentsKt.ContentSurface, and every other kind to
 * UiComponentsKt.LambdaSlot.
 */
package app.library;

import app.core.Composer;
import app.core.ComposerKt;
import app.sources.ComposableContent;
import lazylist.ItemScope;
import rendering.PageRenderer;
import app.flow3.UiComponentsKt;

/**
 * Invokes or renders a composable content lambda; {@code kind} selects how.
 */
public final class ComposableLambda implements kotlin.jvm.functions.Function2  {

  public final int kind;
  public final ComposableContent content;

  public ComposableLambda(ComposableContent content, int kind) {
    this.kind = kind;
    this.content = content;
  }

  /**
   * This constructor ignores flags, so both constructors build identical objects for the same
   * content and kind.
   */
  public ComposableLambda(ComposableContent content, int flags, int kind) {
    this.kind = kind;
    this.content = content;
  }

  @Override // kotlin.jvm.functions.Function2
  public Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0: {
        Composer composer = (Composer) p1;
        int i = ((Integer) p2).intValue();
        // The content runs only when composer.shouldExecute accepts bit 0 of the flags together
        // with the test (i & 3) != 2; otherwise the group is skipped through skipToGroupEnd. For
        // example, i = 2 passes 0 and false, while i = 3 passes 1 and true.
        if (true != composer.shouldExecute(
                i & 1, (i & 3) != 2)
        ) composer.skipToGroupEnd();
        else
        content.invoke(composer, 0);
        return kotlin.Unit.INSTANCE;
      }
      // Uses the same skip test as case 0, but the content gets ItemScope.DEFAULT as its receiver
      // and the fixed flags 0b0110 (6) rather than the caller's value.
      case 1: {
        Composer composer = (Composer) p1;
        int $changed = ((Integer) p2).intValue();
        if (true != composer.shouldExecute(
                $changed & 1, ($changed & 3) != 2)
        ) composer.skipToGroupEnd();
        else
        content.invoke(ItemScope.DEFAULT, composer, 0b0110);
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        Composer composer = (Composer) p1;
        int i = ((Integer) p2).intValue();
        // Cases 2 to 4 overwrite the incoming flags with ComposerKt.changedFlags(7), so the
        // caller's value matters only in that it must be an Integer.
        i = ComposerKt.changedFlags(7);

        PageRenderer.render(content, composer, i);
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        Composer composer = (Composer) p1;
        int i = ((Integer) p2).intValue();
        i = ComposerKt.changedFlags(7);
        UiComponentsKt.ContentSurface(content, composer, i);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        Composer composer = (Composer) p1;
        int i = ((Integer) p2).intValue();
        i = ComposerKt.changedFlags(7);
        UiComponentsKt.LambdaSlot(
          content, composer, i);
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
