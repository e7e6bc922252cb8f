/*
 * First-commit kinds of app.installer.ComposeContentLambda (a merged composable lambda group) that can't compile, kept out
 * of the build (listed in left-out.txt), inside the member they belong to. Kinds 0-2 are library copies: the item content of
 * foundation's lazy list, lazy grid and staggered grid over R8 names no file declares (app.settings.LibraryStore,
 * app.grid.*, app.pager.*, app.rank.IntervalEntry, DeleteMediaRowsContinuation). Kind 3 is the restart lambda of
 * app.settings.SettingsContent.show, which no file declares, and nothing builds it; kind 5 (a source match line) needs
 * SourceDescriptor.origin and SourceHelpers.originLabel, which no file declares, and its one builder, ScaffoldSlotContent,
 * is out of the build. The built class keeps these kinds reduced to a throw.
 */
package app.installer;

import app.anilist.ListStatus;
import app.anilist.SourceDescriptor;
import app.anilist.SourceSearchResult;
import app.data.query.ContentColors;
import app.grid.GridInterval;
import app.grid.GridItemProvider;
import app.grid.GridItemScope;
import app.lambdas.AnnotatedText;
import app.lambdas.SpanStyleSpec;
import app.lambdas.TextBuilder;
import androidx.compose.ui.Modifier;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.LibrarySection;
import app.onboarding.SourceHelpers;
import app.pager.StaggeredInterval;
import app.pager.StaggeredItemProvider;
import app.pager.StaggeredItemScope;
import app.rank.IntervalEntry;
import app.settings.SettingsContent;
import app.data.query.a6_2;
import app.core.l0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Runs one shared two-argument invoke that switches on kind. Kinds 0-2 render the item at global
 * index number from a list, grid or staggered provider. Kind 3 calls SettingsContent.show again,
 * and kind 5 renders a source match line. Every kind takes the composer and its changed flags as
 * its two arguments and returns Unit.
 */
public final class ComposeContentLambda implements Function2 {

   @Override
   public final Object invoke(Object o, Object o1) {
      int kind = this.kind;
      boolean fallback = false;
      // number means something different for each kind: a global item index for kinds 0-2, a value
      // passed straight through for kind 3, and a chapter count for kind 5.
      int number = this.number;
      Object captured = this.captured;
      switch (kind) {
         case 0: {
            // The type of captured depends on kind, so a mismatch throws ClassCastException at
            // this cast.
            LibraryStore store = (LibraryStore) captured;
            l0_2 composer = (l0_2) o;
            // Unboxing o1 throws NullPointerException if it is null and ClassCastException if it
            // is not an Integer.
            int changed = (Integer) o1;
            // When the low bits equal 2, P may skip the content and S() is called instead.
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               // The interval containing the global index is looked up. For example, startIndex 10
               // and number 13 give local index 3.
               IntervalEntry entry = store.itemContent.intervals.get(number);
               int localIndex = number - entry.startIndex;
               ((DeleteMediaRowsContinuation) entry.value).content.invoke(store.itemScope, Integer.valueOf(localIndex), composer, Integer.valueOf(0));
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            GridItemProvider provider = (GridItemProvider) captured;
            l0_2 composer = (l0_2) o;
            int changed = (Integer) o1;
            // Because fallback stays false, this ternary reduces to the same test used in kinds 0
            // and 2.
            if (composer.P(changed & 1, (changed & 3) != 2 ? true : fallback)) {
               // The lookup and the local index follow kind 0's rule, here over the grid's
               // interval content.
               IntervalEntry entry = provider.intervalContent.intervals.get(number);
               int localIndex = number - entry.startIndex;
               androidx.compose.runtime.internal.ComposableLambda content = ((GridInterval) entry.value).content;
               Integer indexArgument = localIndex;
               // The grid passes flags 6 to its item content, where the list and staggered kinds
               // pass 0.
               Integer flagsArgument = 6;
               // Every grid item receives the same shared GridItemScope.INSTANCE as its receiver.
               content.invoke(GridItemScope.INSTANCE, indexArgument, composer, flagsArgument);
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
         case 2: {
            StaggeredItemProvider provider = (StaggeredItemProvider) captured;
            l0_2 composer = (l0_2) o;
            int changed = (Integer) o1;
            if (composer.P(changed & 1, (changed & 3) != 2)) {
               // The staggered content reaches its intervals through getIntervals() rather than a
               // field, but the index arithmetic matches kind 0.
               IntervalEntry entry = provider.intervalContent.getIntervals().get(number);
               int localIndex = number - entry.startIndex;
               // The content is invoked as a plain Function4 rather than a ComposableLambda, with
               // the same four kinds of argument.
               Function4 content = ((StaggeredInterval) entry.value).content;
               Integer indexArgument = localIndex;
               Integer flagsArgument = 0;
               content.invoke(StaggeredItemScope.INSTANCE, indexArgument, composer, flagsArgument);
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
         case 3: {
            Modifier modifier = (Modifier) captured;
            // The value of o1 is never used; the getClass call below only makes a null o1 throw
            // NullPointerException.
            l0_2 composer = (l0_2) o;
            ((Integer) o1).getClass();
            // number is passed through as the final argument unchanged.
            SettingsContent.show(modifier, composer, f1.i_2.t(1), number);
            return Unit.INSTANCE;
         }
         case 5: {
            // The captured match supplies the source's name, the source's origin and the score.
            SourceSearchResult match = (SourceSearchResult) captured;
            l0_2 composer = (l0_2) o;
            int changed = (Integer) o1;
            if (composer.P(changed & 1, (changed & 3) != 2 ? true : fallback)) {
               // args keeps the positional order given to source_match_detail: source name, origin
               // label, chapter text, then whole percentage.
               Object[] args = new Object[4];
               // number selects the plural form and is also the value formatted into it.
               String chapters = StringResources.getQuantityString(com.renvono.app.R.plurals.chapter_count, number, new Object[]{number}, composer);
               SourceDescriptor source = match.source;
               args[0] = source.name;
               args[1] = SourceHelpers.originLabel(source.origin, composer);
               args[2] = chapters;
               // The score is scaled and truncated to a whole percentage, so 0.876 becomes 87.
               args[3] = (int) (match.score * 100);
               // a6_2.b receives the formatted string first; every other argument is a constant
               // except the composer.
               a6_2.b(StringResources.getFormattedString(com.renvono.app.R.string.source_match_detail, args, composer), null, 0L, 0L, null, 0L,
                     null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
