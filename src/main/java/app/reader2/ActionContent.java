/*
 * Turns a chapter and a click callback into a two-argument function, using the first argument as
 * the composer. Variant 0 calls ReaderComposables.ChapterTitleScreen, and any other variant calls
 * ChapterLoadingScreen, each with the stored chapter and callback.
 */
package app.reader2;

import app.anilist.SourceChapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
  public final int variant;
  public final SourceChapter state;
  public final Function0 onClick;

  public ActionContent(SourceChapter sourceChapter, Function0 function0, int i, int i2) {
    this.variant = i2;
    this.state = sourceChapter;
    this.onClick = function0;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    f1.l0_2 composer = (f1.l0_2) obj;
    ((Integer) obj2).intValue();
    switch (i) {
      case 0:
        int changed = f1.i_2.t(1);
        ReaderComposables.ChapterTitleScreen(this.state, this.onClick, composer, changed);
        return Unit.INSTANCE;
      default:
        int changed2 = f1.i_2.t(1);
        ReaderComposables.ChapterLoadingScreen(this.state, this.onClick, composer, changed2);
        return Unit.INSTANCE;
    }
  }
}
