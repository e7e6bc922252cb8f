/*
 * Packs up to four captured values and a variant number into one callback that takes a composer
 * and an Integer. invoke switches on variant. Variant 1 builds one tab per library section, each
 * with a remembered click handler. Variants 2 to 12 each cast the four fields to the parameter
 * types of one screen-level composable and forward them with the composer. The fields are fixed at
 * construction, so one instance renders the same inputs on every call, and the forwarding variants
 * only cast the Integer argument and otherwise ignore it.
 */
package app.data.query;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.anilist.AnilistMedia;
import app.anilist.AnilistRecommendation;
import app.anilist.DownloadJob;
import app.anilist.ListStatus;
import app.anilist.SortOrder;
import app.anilist.SourceChapter;
import app.compose.MediaDetailUi;
import app.compose.SourceScreenKt;
import app.library.LibraryMode;
import app.library.MainViewModel;
import app.library.ThemeMode;
import app.model.LibrarySection;
import app.model.MainUiState;
import app.model.ReaderLoadError;
import app.onboarding.OnboardingKt;
import app.onboarding.SettingsScreens;
import app.reader2.ReaderComposables;
import app.shell.LibraryTab;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BlockLambda implements Function2 {
   public final int variant;
   /**
    * The four captured values are typed as Object because their meaning differs per variant. Each
    * case casts them in first-to-fourth order to the parameters of its target call, so a value of
    * the wrong type for the chosen variant fails with ClassCastException when invoke runs, not at
    * construction.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   /**
    * Fixes variant 13 and stores content in fourth and overlay in third, so the argument order
    * here differs from the field order.
    */
   public BlockLambda(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.MutableState state, androidx.compose.runtime.internal.ComposableLambda content, Object overlay) {
      this.variant = 13;
      this.first = modifier;
      this.second = state;
      this.fourth = content;
      this.third = overlay;
   }

   /**
    * The caller picks the variant and must supply values whose runtime types match the casts in
    * that variant's case.
    */
   public BlockLambda(Object first, Object second, Object third, Object fourth, int unusedFlags, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * For variant 1, tabSections sets how many tabs are drawn and sections gives each tab's item
    * count at the same index. pager decides which tab is selected, and scope is captured by each
    * click handler.
    */
   public BlockLambda(List tabSections, List sections, androidx.compose.foundation.pager.PagerState pager, CoroutineScope scope) {
      this.variant = 1;
      this.first = tabSections;
      this.second = sections;
      this.third = pager;
      this.fourth = scope;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         throw new IllegalStateException("library-copy branch: material3 MaterialTheme");
      }
      case 1: {
         Iterable tabSections = (List)this.first;
         List sections = (List)this.second;
         androidx.compose.foundation.pager.PagerState pager = (androidx.compose.foundation.pager.PagerState)this.third;
         CoroutineScope scope = (CoroutineScope)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         int changed = (Integer)changedArg;
         // The loop runs only when this check passes. Its arguments come from the low bits of
         // changed: changed = 2 gives 0 and false, while changed = 3 gives 1 and true. Otherwise
         // the else branch calls S and no tabs are emitted.
         if(composer.P(changed & 1, (changed & 3) != 2)) {
            int index = 0;
            for(Object item : tabSections) {
               int next = index + 1;
               // index starts at 0 and grows by one per item, so it only turns negative after int
               // overflow. That case is reported through throwIndexOverflow rather than used as a
               // list index.
               if(index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               LibrarySection section = (LibrarySection)item;
               // sections is read at the same position as tabSections, so it must hold at least as
               // many entries. A shorter list makes get throw IndexOutOfBoundsException.
               int size = ((LibrarySection)sections.get(index)).getItems().size();
               // Only the tab whose index equals the pager's current page is marked selected. With
               // three sections and the pager on page 2, only the third tab is selected.
               boolean selected = pager.getCurrentPage() == index;
               // The three results are joined with non-short-circuit |, so all three checks
               // against scope, pager and index run on every pass.
               boolean inputsChanged = composer.h(scope) | composer.f(pager) | composer.d(index);
               Object onClick = composer.M();
               // The handler read back through M is reused unless an input changed or it equals
               // f1.n_2.a. In those cases a new handler capturing scope, pager and this tab's
               // index is built and handed to g0, which keeps each tab bound to its own index.
               if(inputsChanged || onClick == f1.n_2.a) {
                  onClick = new kotlinx.serialization.internal.a_2(scope, pager, index, 2);
                  composer.g0(onClick);
               }

               TabRowKt.tab(selected, (Function0)onClick, null, false, p1.v_2.d(-18897016, new g0.n_2(section, size, 4), composer), 0L, 0L, composer, 24576);
               index = next;
            }
         } else {
            composer.S();
         }

         return Unit.INSTANCE;
      }
      case 2: {
         DownloadJob job = (DownloadJob)this.first;
         Function0 firstAction = (Function0)this.second;
         Function0 secondAction = (Function0)this.third;
         Function0 thirdAction = (Function0)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         // Variants 2 to 12 all follow this shape: cast the four fields, pass them unchanged and
         // in order with the composer, and return Unit. Variants 3 and 11 pass t(3073) as the last
         // argument, and the others pass t(1).
         SourceScreenKt.downloadStatusIcon(job, firstAction, secondAction, thirdAction, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 3: {
         SortOrder order = (SortOrder)this.first;
         String text = (String)this.second;
         Function1 onChange = (Function1)this.third;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         MediaDetailUi.ScoreInput(order, text, onChange, modifier, composer, f1.i_2.t(3073));
         return Unit.INSTANCE;
      }
      case 4: {
         ArrayList lists = (ArrayList)this.first;
         Set selected = (Set)this.second;
         Function2 onToggle = (Function2)this.third;
         Function1 onChange = (Function1)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         MediaDetailUi.CustomListsEditor(lists, selected, onToggle, onChange, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 5: {
         AnilistMedia media = (AnilistMedia)this.first;
         Function1 firstAction = (Function1)this.second;
         Function1 secondAction = (Function1)this.third;
         Function0 thirdAction = (Function0)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         MediaDetailUi.ActionRow(media, firstAction, secondAction, thirdAction, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 6: {
         androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector)this.first;
         String label = (String)this.second;
         String text = (String)this.third;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         MediaDetailUi.IconLabel(icon, label, text, modifier, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 7: {
         AnilistRecommendation recommendation = (AnilistRecommendation)this.first;
         Function0 onClick = (Function0)this.second;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.third;
         ListStatus status = (ListStatus)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         MediaDetailUi.RelatedEntryCard(recommendation, onClick, modifier, status, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 8: {
         SourceChapter chapter = (SourceChapter)this.first;
         ReaderLoadError error = (ReaderLoadError)this.second;
         Function0 firstAction = (Function0)this.third;
         Function0 secondAction = (Function0)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         ReaderComposables.ChapterLoadingIndicator(chapter, error, firstAction, secondAction, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 9: {
         MainUiState uiState = (MainUiState)this.first;
         MainViewModel viewModel = (MainViewModel)this.second;
         Context context = (Context)this.third;
         Function1 onEvent = (Function1)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         SettingsScreens.SettingsList(uiState, viewModel, context, onEvent, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 10: {
         LibraryMode mode = (LibraryMode)this.first;
         ThemeMode theme = (ThemeMode)this.second;
         Function2 onChange = (Function2)this.third;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         OnboardingKt.syncOption(mode, theme, onChange, modifier, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      case 11: {
         MainUiState uiState = (MainUiState)this.first;
         MainViewModel viewModel = (MainViewModel)this.second;
         LibraryTab tab = (LibraryTab)this.third;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         SettingsScreens.TabSettings(uiState, viewModel, tab, modifier, composer, f1.i_2.t(3073));
         return Unit.INSTANCE;
      }
      case 12: {
         MainUiState uiState = (MainUiState)this.first;
         MainViewModel viewModel = (MainViewModel)this.second;
         LibraryTab tab = (LibraryTab)this.third;
         Function1 onEvent = (Function1)this.fourth;
         f1.l0_2 composer = (f1.l0_2)composerArg;
         ((Integer)changedArg).getClass();
         SettingsScreens.TabOptions(uiState, viewModel, tab, onEvent, composer, f1.i_2.t(1));
         return Unit.INSTANCE;
      }
      default: {
         throw new IllegalStateException("library-copy branch: compose ui overlay box");
      }
      }
   }
}
