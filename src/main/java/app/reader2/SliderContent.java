/*
 * Fills a layout scope with a box and places a ReaderComposables.PageItem inside it. The box
 * height is either the available height or one fitted from the aspect ratio, and the box's drawing
 * function is a z0 built from strokeWidth and strokeColor. The page item's content comes from
 * mainUiState, chapter and page, its label is the chapter name, and its change handler is a
 * TaskDispatcher over targetValue and valueState. Both z0 and the handler are kept in composer
 * slots and rebuilt only when their inputs are flagged or the slot holds the f1.n_2.a marker.
 */
package app.reader2;

import app.anilist.ReaderPage;
import app.anilist.SourceChapter;

import app.model.MainUiState;

import app.work4.TaskDispatcher;

import app.data.query.z0;

import e0.x1_2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.layout.MeasurePolicy;

public final class SliderContent implements Function3 {
  public final Float aspectRatio;
  public final float horizontalPadding;
  public final float strokeWidth;
  public final long strokeColor;
  public final SourceChapter chapter;
  public final Float targetValue;
  public final MutableState valueState;
  public final MainUiState mainUiState;
  public final ReaderPage page;

  public SliderContent(Float f, float f2, float f3, long j, SourceChapter sourceChapter, Float f4, MutableState mutableState, MainUiState mainUiState, ReaderPage readerPage) {
    this.aspectRatio = f;
    this.horizontalPadding = f2;
    this.strokeWidth = f3;
    this.strokeColor = j;
    this.chapter = sourceChapter;
    this.targetValue = f4;
    this.valueState = mutableState;
    this.mainUiState = mainUiState;
    this.page = readerPage;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    e0.u_2 constraintsScope = (e0.u_2) obj;
    f1.l0_2 composer = (f1.l0_2) obj2;
    int intValue = ((Integer) obj3).intValue();
    constraintsScope.getClass();
    // When the low bits of the flags say nothing about the scope, 4 or 2 is merged in depending on
    // composer.f(constraintsScope).
    if ((intValue & 6) == 0) {
      intValue |= composer.f(constraintsScope) ? 4 : 2;
    }
    // Bits 1, 2 and 16 are masked with 19. For flags 18, (18 & 19) equals 18, so the second
    // argument is false.
    if (composer.P(intValue & 1, (intValue & 19) != 18)) {
      float width = constraintsScope.b();
      float height = constraintsScope.a();
      Float f = this.aspectRatio;
      float padding = this.horizontalPadding;
      // With a positive aspect ratio the height is derived from the padded width.
      if (f != null && f.floatValue() > 0.0f) {
        float f2 = 2 * padding;
        // Twice the padding is removed from the width, the result is paired with 1 in RangesKt.b,
        // then divided by the ratio and the padding added back. For example, width 300, padding 10
        // and ratio 2 give 280 / 2 + 20 = 160 when 280 is the value kept. A null, zero or negative
        // ratio leaves the height at constraintsScope.a().
        float fittedHeight = ((q3.f_2) RangesKt.b(new q3.f_2(width - f2), new q3.f_2(1))).c / f.floatValue() + f2;
        // The fitted height and the available height go through RangesKt.b together, and the .c of
        // the result becomes the box height.
        height = ((q3.f_2) RangesKt.b(new q3.f_2(fittedHeight), new q3.f_2(height))).c;
      }
      androidx.compose.ui.Modifier c = x1_2.f(x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0f), height);
      float f3 = this.strokeWidth;
      boolean changedWidth = composer.c(f3);
      long f4 = this.strokeColor;
      boolean e = changedWidth | composer.e(f4);
      Object obj4 = composer.M();
      Object emptyMarker = f1.n_2.a;
      // A stored z0 is reused unless composer.c or composer.e flags the stroke width or colour, or
      // the slot still holds the f1.n_2.a marker. This keeps the same drawing function across
      // passes when nothing changed.
      if (e || obj4 == emptyMarker) {
        obj4 = new z0(f3, 1, f4);
        composer.g0(obj4);
      }
      androidx.compose.ui.Modifier drawWithContent = c2.b0_2.n(c, (Function1) obj4);
      MeasurePolicy measurePolicy = e0.o_2.d(v1.b_2.a, false);
      int hashCode = Long.hashCode(composer.T);
      androidx.compose.runtime.CompositionLocalMap l = composer.l();
      androidx.compose.ui.Modifier composeRootRegistry = v1.a_2.c(composer, drawWithContent);
      t2.i_2.b.getClass();
      kotlin.jvm.functions.Function0 compositionContext = t2.h_2.b;
      composer.a0();
      if (composer.S) {
        composer.k(compositionContext);
      } else {
        composer.j0();
      }
      f1.i_2.q(composer, measurePolicy, t2.h_2.f);
      f1.i_2.q(composer, l, t2.h_2.e);
      f1.i_2.q(composer, hashCode, t2.h_2.g);
      f1.i_2.n(composer, t2.h_2.h);
      f1.i_2.q(composer, composeRootRegistry, t2.h_2.d);
      SourceChapter chapter = this.chapter;
      // Unlike the two slot-stored callbacks, the content object is created fresh on every pass.
      kotlinx.coroutines.channels.a_2 content = new kotlinx.coroutines.channels.a_2(this.mainUiState, chapter, this.page, 2);
      String str = chapter.name;
      androidx.compose.ui.Modifier q = e0.b_2.q(x1_2.c, padding);
      // Only a null ratio counts as no ratio here. A zero or negative ratio gives false even
      // though it skipped the height fitting above.
      boolean noRatio = f == null;
      Float value = this.targetValue;
      boolean changedValue = composer.f(value);
      MutableState state = this.valueState;
      boolean changedState = changedValue | composer.f(state);
      Object obj5 = composer.M();
      // The handler is rebuilt when composer.f flags either targetValue or valueState, or when the
      // slot holds the marker. Otherwise the earlier TaskDispatcher is passed to PageItem again.
      if (changedState || obj5 == emptyMarker) {
        obj5 = new TaskDispatcher(16, value, state);
        composer.g0(obj5);
      }
      Function1 onValueChange = (Function1) obj5;
      ReaderComposables.PageItem(content, str, q, noRatio, null, false, onValueChange, composer, 3072, 96);
      composer.p(true);
    } else {
      composer.S();
    }
    return Unit.INSTANCE;
  }
}
