/*
 * Renders a label followed by a number in a dimmed span, and kind selects which captured value
 * supplies the label. For kind 4 the captured LibrarySection gives a status string resource or,
 * when it has none, its title. For the default kind the captured String is used directly. Both
 * paths read the local content color and the theme's label typography from the composer, build an
 * AnnotatedString through TextBuilder and hand it to a6_2.c; when the change check fails they call
 * composer.S instead.
 */
package app.installer;

import app.anilist.ListStatus;
import app.anilist.SourceSearchResult;
import app.data.query.ContentColors;
import androidx.compose.ui.text.AnnotatedString;
import app.lambdas.SpanStyleSpec;
import app.lambdas.TextBuilder;
import androidx.compose.ui.Modifier;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.LibrarySection;

import app.data.query.a6_2;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   /**
    * Selects the branch taken in invoke; kind 4 and any value outside 0 to 5 build text.
    */
   public final int kind;
   /**
    * Printed after the label inside the dimmed span via String.valueOf, so a negative value keeps
    * its minus sign.
    */
   public final int number;
   /**
    * A LibrarySection for kind 4 and a String for the default branch; the cast in invoke throws
    * ClassCastException for any other type.
    */
   public final Object captured;

   public ComposeContentLambda(int number, SourceSearchResult captured) {
      kind = 5;
      this.number = number;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int kind = this.kind;
      boolean fallback = false;
      int number = this.number;
      Object captured = this.captured;
      switch (kind) {
         case 0: {
            throw new IllegalStateException("library-copy branch: foundation lazy list item content (app.settings.LibraryStore, app.rank.IntervalEntry, DeleteMediaRowsContinuation: R8 names no file declares)");
         }
         case 1: {
            throw new IllegalStateException("library-copy branch: foundation lazy grid item content (app.grid.*, app.rank.IntervalEntry: R8 names no file declares)");
         }
         case 2: {
            throw new IllegalStateException("library-copy branch: foundation staggered grid item content (app.pager.*, app.rank.IntervalEntry: R8 names no file declares)");
         }
         case 3: {
            throw new IllegalStateException("out of the build: restart lambda of app.settings.SettingsContent.show, which no file declares; nothing builds this kind");
         }
         case 4: {
            // The other two arguments are the composer and the changed bitmask boxed as an
            // Integer; a null mask throws when unboxed.
            LibrarySection section = (LibrarySection) captured;
            l0_2 composer = (l0_2) o;
            int changed = (Integer) o1;
            Object result;
            // Passes bit 0 of changed and whether the low two bits differ from 2: changed 2 gives
            // false, changed 0 or 1 gives true, and the text is built only when P returns true.
            if (composer.P(1 & changed, (changed & 3) != 2)) {
               // The content color is read once, before the status lookup, and reused for the
               // dimmed number span.
               long contentColor = c2.u_2.a(composer.j(ContentColors.LOCAL));
               composer.X(-980157844);
               TextBuilder builder = new TextBuilder();
               ListStatus status = section.getStatus();
               String label = null;
               result = null;
               if (status == null) {
                  composer.X(-1932717600);
               } else {
                  composer.X(-1932717599);
                  int resId;
                  // Maps the status ordinal to a string resource: 0 reading, 1 plan to read, 2
                  // completed, 3 dropped, 4 paused, 5 rereading, 6 other; reordering the
                  // ListStatus constants changes which string appears.
                  switch (status.ordinal()) {
                     case 0:
                        resId = com.renvono.app.R.string.library_status_reading;
                        break;
                     case 1:
                        resId = com.renvono.app.R.string.library_status_plan_to_read;
                        break;
                     case 2:
                        resId = com.renvono.app.R.string.library_status_completed;
                        break;
                     case 3:
                        resId = com.renvono.app.R.string.library_status_dropped;
                        break;
                     case 4:
                        resId = com.renvono.app.R.string.library_status_paused;
                        break;
                     case 5:
                        resId = com.renvono.app.R.string.library_status_rereading;
                        break;
                     case 6:
                        resId = com.renvono.app.R.string.library_status_other;
                        break;
                     default:
                        okio.a_2.o();
                        return result;
                  }
                  // result mirrors label so that the null check below also covers a null label
                  // from this lookup.
                  label = StringResources.getString(resId, composer);
                  result = label;
               }
               composer.p(false);
               // without a status the section title is shown instead
               if (result == null) {
                  label = section.getTitle();
                  result = label;
               }
               // Example: a section with status ordinal 2 and number 12 yields the completed
               // string, a space, then 12 inside the styled span.
               builder.append(label);
               builder.append(" ");
               // pushStyle here and pop after the number bound the span, so only the number is
               // styled and the label and space keep the default style.
               builder.pushStyle(new SpanStyleSpec(c2.u_2.b(0.74F, contentColor), 0L, null, null, null, null, null, 0L, null, null, null,
                     0L, null, null, 65534));
               builder.append(String.valueOf(number));
               builder.pop();
               AnnotatedString text = builder.toAnnotatedText();
               composer.p(false);
               // The only theme-dependent argument is the label typography, looked up through
               // ResourceKeys.THEME, which must resolve to a ResourceHolder or the cast throws.
               a6_2.c(text, null, 0L, 0L, 0L, 0L, 2, false, 1, 0, null, null, ((ResourceHolder) composer.j(ResourceKeys.THEME)).typography.label, composer, 0);
            } else {
               composer.S();
            }
            // Unit is returned whether or not the text was built.
            result = Unit.INSTANCE;
            return result;
         }
         case 5: {
            throw new IllegalStateException("out of the build: needs SourceDescriptor.origin and SourceHelpers.originLabel, which no file declares; its one builder, ScaffoldSlotContent, is out of the build");
         }
         default: {
            // Same layout as kind 4, but the captured String is the whole label, with no status
            // lookup and no title fallback.
            String label = (String) captured;
            l0_2 composer = (l0_2) o;
            int changed = (Integer) o1;
            // fallback stays false, so this is the same check as in kind 4: true whenever the low
            // two bits of changed are not 2.
            if (composer.P(changed & 1, (changed & 3) != 2 ? true : fallback)) {
               long contentColor = c2.u_2.a(composer.j(ContentColors.LOCAL));
               TextBuilder builder = new TextBuilder();
               builder.append(label);
               builder.append(" ");
               builder.pushStyle(new SpanStyleSpec(c2.u_2.b(0.74F, contentColor), 0L, null, null, null, null, null, 0L, null, null, null,
                     0L, null, null, 65534));
               builder.append(String.valueOf(number));
               builder.pop();
               a6_2.c(builder.toAnnotatedText(), null, 0L, 0L, 0L, 0L, 2, false, 1, 0, null, null, ((ResourceHolder) composer.j(ResourceKeys.THEME)).typography.label, composer,
                     0);
            } else {
               composer.S();
            }
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Any kind may be chosen here and captured is stored untyped, so the casts in invoke decide at
    * call time whether the pair fits.
    */
   public ComposeContentLambda(Object captured, int number, int kind) {
      this.kind = kind;
      this.captured = captured;
      this.number = number;
   }

   public ComposeContentLambda(Modifier captured, int unused, int number) {
      kind = 3;
      this.captured = captured;
      this.number = number;
   }
}
