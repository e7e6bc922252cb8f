/*
 * Tie-breaking comparator: it always asks the primary comparator first and only compares a second
 * key when that returns 0. The key, and how secondary is read, depend on kind. For kind 0,
 * secondary must be a MainUiState. For every other kind it must be a Comparator. The compared
 * items must have the type that their kind casts to, or a ClassCastException is thrown.
 */
package app.download.model;

import app.anilist.AnilistStatItem;
import app.anilist.SourceDescriptor;
import app.extensions.ExtensionIndexEntry;
import app.model.MainUiState;
import app.onboarding.SourceHelpers;
import app.work4.ChapterUtils;

import java.util.Comparator;
import java.util.Set;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Compares with the primary comparator and, on a tie, by a key chosen by {@code kind}.
 */
public final class ChainedComparator implements Comparator {
   public final int kind;
   public final Comparator primary;
   /**
    * Holds the MainUiState for kind 0, or for any other kind the Comparator applied to the
    * tie-break keys.
    */
   public final Object secondary;

   public ChainedComparator(Comparator primary, Object secondary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   public int compare(Object first, Object second) {
      int result;
      switch(this.kind) {
      case 0:
         Set languages = ((MainUiState)this.secondary).sourceLanguages;
         result = this.primary.compare(first, second);
         // Orders primary ties by each descriptor's languageRank against the state's source
         // languages. For example, ranks 0 and 2 give a negative result, so first sorts earlier.
         return result != 0 ? result : ComparisonsKt.compareValues(Integer.valueOf(ChapterUtils.languageRank((SourceDescriptor)first, languages)), Integer.valueOf(ChapterUtils.languageRank((SourceDescriptor)second, languages)));
      case 1:
         result = this.primary.compare(first, second);
         // Kinds 1, 3, 5 and 7 all break ties by descriptor name with the supplied comparator.
         // Kinds 2, 4, 6 and 8 all break ties by language.
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getName(), ((SourceDescriptor)second).getName());
      case 2:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getLang(), ((SourceDescriptor)second).getLang());
      case 3:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getName(), ((SourceDescriptor)second).getName());
      case 4:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getLang(), ((SourceDescriptor)second).getLang());
      case 5:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getName(), ((SourceDescriptor)second).getName());
      case 6:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getLang(), ((SourceDescriptor)second).getLang());
      case 7:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getName(), ((SourceDescriptor)second).getName());
      case 8:
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((SourceDescriptor)first).getLang(), ((SourceDescriptor)second).getLang());
      case 9:
         result = this.primary.compare(first, second);
         // Only the pair's first component, a String passed through SourceHelpers.normalizedKey,
         // is compared; the second component never affects the order.
         return result != 0 ? result : ((Comparator)this.secondary).compare(SourceHelpers.normalizedKey((String)((Pair)first).getFirst()), SourceHelpers.normalizedKey((String)((Pair)second).getFirst()));
      case 10:
         result = this.primary.compare(first, second);
         // Extension entries are compared by their names after they pass through
         // SourceHelpers.sortableName.
         return result != 0 ? result : ((Comparator)this.secondary).compare(SourceHelpers.sortableName(((ExtensionIndexEntry)first).getName()), SourceHelpers.sortableName(((ExtensionIndexEntry)second).getName()));
      default:
         // Any kind outside 0 to 10, negative values included, lands here and casts the items to
         // AnilistStatItem.
         result = this.primary.compare(first, second);
         return result != 0 ? result : ((Comparator)this.secondary).compare(((AnilistStatItem)first).getName(), ((AnilistStatItem)second).getName());
      }
   }
}
