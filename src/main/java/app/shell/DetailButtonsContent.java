/*
 * Builds three nested layout nodes: an outer box on x1_2.c, a panel whose modifier uses spacing
 * and insets.top, and a column on a scrolling modifier that also carries padding. The column holds
 * three Captions in order: manga tracking, resume reading and downloads. The node factory and the
 * setter functions are read once and reused for every node. Each node repeats the same sequence of
 * key hash, a0(), creation or reuse, and setters, and the three p(true) calls at the end close the
 * nodes.
 */
package app.shell;

import app.anilist.AnilistMedia;
import app.compose.DownloadSectionContent;
import app.library.MainViewModel;
import app.library.StringResources;
import app.model.MainUiState;

import com.renvono.app.R;

import e0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.MeasurePolicy;

public final class DetailButtonsContent implements Function2 {
   public final float spacing;
   public final ChromeInsets insets;
   public final AnilistMedia viewModel;
   public final MainUiState navigator;
   public final MainViewModel strings;
   public final Function1 onAction;

   public DetailButtonsContent(float spacing, ChromeInsets insets, AnilistMedia viewModel, MainUiState navigator, MainViewModel strings, Function1 onAction) {
      this.spacing = spacing;
      this.insets = insets;
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.strings = strings;
      this.onAction = onAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      f1.l0_2 composer = (f1.l0_2)composerArg;
      int changed = (Integer)changedArg;
      if (composer.P(changed & 1, (changed & 3) != 2)) {
         // fillMaxSize is used twice: as the outer box modifier and as the base of the column's
         // scrolling modifier.
         e0.f0_2 fillMaxSize = x1_2.c;
         androidx.compose.ui.Alignment topStart = v1.b_2.a;
         MeasurePolicy outerPolicy = e0.o_2.d(topStart, false);
         // Each node reads its own key hash from composer.T just before its own a0(), so the
         // outer, panel and column hashes are taken at three different points.
         int outerKeyHash = Long.hashCode(composer.T);
         androidx.compose.runtime.CompositionLocalMap outerLocals = composer.l();
         androidx.compose.ui.Modifier outerModifier = v1.a_2.c(composer, fillMaxSize);
         t2.i_2.b.getClass();
         kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
         composer.a0();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.j0();
         }

         // The setters are held in locals so the panel and column can reuse them. Those two nodes
         // fold the key-hash set and the update into one w1.a_2.f call instead of the separate q
         // and n calls used here.
         kotlin.jvm.functions.Function2 setPolicy = t2.h_2.f;
         f1.i_2.q(composer, outerPolicy, setPolicy);
         kotlin.jvm.functions.Function2 setLocals = t2.h_2.e;
         f1.i_2.q(composer, outerLocals, setLocals);
         Integer outerKey = outerKeyHash;
         kotlin.jvm.functions.Function2 setKeyHash = t2.h_2.g;
         f1.i_2.q(composer, outerKey, setKeyHash);
         kotlin.jvm.functions.Function1 updateKeyHash = t2.h_2.h;
         f1.i_2.n(composer, updateKeyHash);
         kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
         f1.i_2.q(composer, outerModifier, setModifier);
         androidx.compose.ui.Modifier panelBase = x1_2.b(x1_2.n(e0.s.b.e(v1.b_2.d), this.spacing), 1.0F);
         ChromeInsets insets = this.insets;
         // Only insets.top reaches the panel. insets.bottom is added to the column padding below
         // instead.
         androidx.compose.ui.Modifier panelModifier = e0.b_2.u(panelBase, 0.0F, insets.top, 0.0F, 0.0F, 13);
         MeasurePolicy panelPolicy = e0.o_2.d(topStart, false);
         int panelKeyHash = Long.hashCode(composer.T);
         androidx.compose.runtime.CompositionLocalMap panelLocals = composer.l();
         androidx.compose.ui.Modifier panelMaterialized = v1.a_2.c(composer, panelModifier);
         composer.a0();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.j0();
         }

         f1.i_2.q(composer, panelPolicy, setPolicy);
         f1.i_2.q(composer, panelLocals, setLocals);
         w1.a_2.f(panelKeyHash, composer, setKeyHash, composer, updateKeyHash);
         f1.i_2.q(composer, panelMaterialized, setModifier);
         androidx.compose.ui.Modifier scrolling = y.m_2.m(fillMaxSize, y.m_2.l(composer), true);
         float padding = 18;
         // Padding is 18 on the first three arguments and insets.bottom + 18 on the last, so the
         // inset adds to the base padding rather than replacing it; an insets.bottom of 24 gives
         // 42.
         androidx.compose.ui.Modifier columnModifier = e0.b_2.t(scrolling, padding, padding, padding, insets.bottom + padding);
         androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(16), v1.b_2.m, composer, 6);
         int columnKeyHash = Long.hashCode(composer.T);
         androidx.compose.runtime.CompositionLocalMap columnLocals = composer.l();
         androidx.compose.ui.Modifier columnMaterialized = v1.a_2.c(composer, columnModifier);
         composer.a0();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.j0();
         }

         f1.i_2.q(composer, columnPolicy, setPolicy);
         f1.i_2.q(composer, columnLocals, setLocals);
         w1.a_2.f(columnKeyHash, composer, setKeyHash, composer, updateKeyHash);
         f1.i_2.q(composer, columnMaterialized, setModifier);
         // navigator is shared by all three sections. The first section also gets viewModel and
         // strings, and the second gets onAction.
         MainUiState navigator = this.navigator;
         // Each Caption takes a string-resource title and a content lambda passed through
         // p1.v_2.d, each with its own fixed integer key, and the three appear in source order.
         MainUiKt.Caption(StringResources.getString(R.string.detail_track_manga, composer),
            p1.v_2.d(-107385144, new kotlinx.coroutines.channels.a_2(this.viewModel, navigator, this.strings, 9), composer), composer, 48);
         MainUiKt.Caption(StringResources.getString(R.string.chapter_resume_reading, composer),
            p1.v_2.d(1012342193, new j0.n_2(5, navigator, this.onAction), composer), composer, 48);
         MainUiKt.Caption(StringResources.getString(R.string.common_downloads, composer),
            p1.v_2.d(581995920, new DownloadSectionContent(navigator, 1), composer), composer, 48);
         // One p(true) for each a0(): column, panel, then outer box, the reverse of the order in
         // which they were opened.
         composer.p(true);
         composer.p(true);
         composer.p(true);
      } else {
         composer.S();
      }

      return Unit.INSTANCE;
   }
}
