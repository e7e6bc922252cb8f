/*
 * Either lays out the reader tutorial itself or hands off to ReaderComposables.ReaderTutorial,
 * depending on the constructor used. Variant 0 emits a column holding a semibold title, a row with
 * one ModeOption for PAGED and one for WEBTOON, a body text, and a button that gets onClose.
 * Variant 1 forwards readingMode and onClose to ReaderTutorial. Both variants take the composer as
 * the first argument and an Integer of flags as the second.
 */
package app.reader2;

import app.anilist.ReaderMode;

import app.download.model.DataConverter;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReaderTutorialContent implements Function2 {
  public final int variant;
  public final ReaderMode readingMode;
  public final Function0 onClose;

  /**
   * Whatever int is passed, this constructor always builds variant 1, the delegating form.
   */
  public ReaderTutorialContent(ReaderMode readerMode, Function0 function0, int i) {
    this.variant = 1;
    this.readingMode = readerMode;
    this.onClose = function0;
  }

  /**
   * Builds variant 0, the form that emits the tutorial layout directly.
   */
  public ReaderTutorialContent(Function0 function0, ReaderMode readerMode) {
    this.variant = 0;
    this.onClose = function0;
    this.readingMode = readerMode;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0: {
        f1.l0_2 composer = (f1.l0_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // For flags 2, the first argument is 0 and the second is false; every other branch step is
        // skipped in favour of composer.S.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
          androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
          androidx.compose.ui.Modifier paddedModifier = e0.b_2.q(companion, 18);
          androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = e0.v_2.a(e0.i_2.g(12), v1.b_2.m, composer, 6);
          int hashCode = Long.hashCode(composer.T);
          androidx.compose.runtime.CompositionLocalMap l = composer.l();
          androidx.compose.ui.Modifier composeRootRegistry = v1.a_2.c(composer, paddedModifier);
          t2.i_2.b.getClass();
          kotlin.jvm.functions.Function0 function0 = t2.h_2.b;
          // The column's node goes through a fixed sequence: a0, then k with the t2.h_2.b factory
          // when composer.S is true or j0 otherwise, then each of measure policy, local map, hash
          // and modifier is handed to its t2.h_2 setter. The row below repeats this sequence.
          composer.a0();
          if (composer.S) {
            composer.k(function0);
          } else {
            composer.j0();
          }
          kotlin.jvm.functions.Function2 function2 = t2.h_2.f;
          f1.i_2.q(composer, columnMeasurePolicy, function2);
          kotlin.jvm.functions.Function2 function22 = t2.h_2.e;
          f1.i_2.q(composer, l, function22);
          Integer valueOf = hashCode;
          kotlin.jvm.functions.Function2 function23 = t2.h_2.g;
          f1.i_2.q(composer, valueOf, function23);
          kotlin.jvm.functions.Function1 function24 = t2.h_2.h;
          f1.i_2.n(composer, function24);
          kotlin.jvm.functions.Function2 function25 = t2.h_2.d;
          f1.i_2.q(composer, composeRootRegistry, function25);
          String basicsTitle = b8.w_2.c(com.renvono.app.R.string.reader_basics, composer);
          long j = c2.u_2.c;
          ProvidableCompositionLocal typographyLocal = h6_2.a;
          // The title style is read from the Typography held in the h6_2.a composition local, so
          // it follows whatever typography the caller provides.
          androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getTitleLarge();
          a6_2.b(basicsTitle, null, j, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1573248, 0, 131002);
          MeasurePolicy rowMeasurePolicy = r1_2.a(e0.i_2.g(8), v1.b_2.j, composer, 6);
          int hashCode2 = Long.hashCode(composer.T);
          androidx.compose.runtime.CompositionLocalMap l2 = composer.l();
          androidx.compose.ui.Modifier composeRootRegistry2 = v1.a_2.c(composer, companion);
          composer.a0();
          if (composer.S) {
            composer.k(function0);
          } else {
            composer.j0();
          }
          f1.i_2.q(composer, rowMeasurePolicy, function2);
          f1.i_2.q(composer, l2, function22);
          // The row's hash is set through w1.a_2.f with the same hash setter and function24 that
          // the column passed to f1.i_2.q directly.
          w1.a_2.f(hashCode2, composer, function23, composer, function24);
          f1.i_2.q(composer, composeRootRegistry2, function25);
          ReaderMode paged = ReaderMode.PAGED;
          // Each option is selected by comparing it with readingMode, so at most one is selected;
          // if readingMode is neither PAGED nor WEBTOON, neither option is.
          ReaderComposables.ModeOption(DataConverter.modeLabel(paged, composer), this.readingMode == paged, composer, 0);
          ReaderMode webtoon = ReaderMode.WEBTOON;
          ReaderComposables.ModeOption(DataConverter.modeLabel(webtoon, composer), this.readingMode == webtoon, composer, 0);
          composer.p(true);
          // The body color is derived from the title color j together with 0.78, and the style is
          // the theme's bodyMedium.
          a6_2.b(b8.w_2.c(com.renvono.app.R.string.reader_tutorial_body, composer), null, c2.u_2.b(0.78F, j), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getBodyMedium(), composer, 384, 0, 131066);
          app.layout.AlignModifier boxAlignment = new app.layout.AlignModifier(v1.b_2.o);
          // The click callback is onClose, the alignment is an AlignModifier over v1.b_2.o, and
          // the inner content is the shared ReaderComposables.tutorialButtonContent.
          c1.d_2.a(this.onClose, boxAlignment, false, null, null, null, null, null, ReaderComposables.tutorialButtonContent, composer, 805306368, 508);
          composer.p(true);
        } else {
          composer.S();
        }
        return Unit.INSTANCE;
      }
      default: {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).intValue();
        // ReaderTutorial builds a variant 0 instance from the same two values, so this form only
        // relays the call.
        int changed = f1.i_2.t(1);
        ReaderComposables.ReaderTutorial(this.readingMode, this.onClose, composer, changed);
        return Unit.INSTANCE;
      }
    }
  }
}
