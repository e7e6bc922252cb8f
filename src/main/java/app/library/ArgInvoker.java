/*
 * Compose callback bound to one MainViewModel: on each call it renders AppUtils.mainScreen for
 * kind 0, or MainUiKt.CollectWithLifecycle for any other kind, with that model and the given
 * Composer.
 */
package app.library;

import app.core.Composer;
import app.core.ComposerKt;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.shell.MainUiKt;

/**
 * Composable callback. Kind 0 renders DataConverter.renderScreen, and every other kind renders
 * MainUiKt.CollectWithLifecycle.
 */
public final class ArgInvoker implements Function2 {
  public final int kind;
  public final MainViewModel target;

  /**
   * The flags argument is accepted but not stored, so only target and kind affect behaviour.
   */
  public ArgInvoker(MainViewModel target, int flags, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke(Object p, Object p2) {
    int kind = this.kind;
    Composer composer = (Composer) p;
    ((Integer) p2).intValue();
    // The incoming flags are unboxed only for the cast, then discarded: both branches pass
    // ComposerKt.changedFlags(1) instead, so p2 must still be an Integer or a ClassCastException
    // is thrown.
    switch (kind) {
      case 0: {
        int changed = ComposerKt.changedFlags(1);
        AppUtils.mainScreen(target, composer, changed);
        return Unit.INSTANCE;
      }
      default: {
        int changed = ComposerKt.changedFlags(1);
        MainUiKt.CollectWithLifecycle(target, composer, changed);
        return Unit.INSTANCE;
      }
    }
  }
}
