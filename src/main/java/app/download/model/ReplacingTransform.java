/*
 * Function that swaps the name from for the name to using AppUtils.replaceWithCaseInsensitive.
 * Kind 0 takes a list entry and returns a copy whose custom lists are the only changed field. Any
 * other kind takes a Set and returns a new set.
 */
package app.download.model;

import app.anilist.AnilistListEntry;
import app.library.AppUtils;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Replaces {@code from} with {@code to} in an entry's custom lists (kind 0) or in a set.
 */
public final class ReplacingTransform implements Function1 {
   public final int kind;
   public final String from;
   public final String to;

   public ReplacingTransform(int kind, String from, String to) {
      this.kind = kind;
      this.from = from;
      this.to = to;
   }

   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         AnilistListEntry entry = (AnilistListEntry)value;
         return entry.copy(entry.id, entry.mediaId, entry.status, entry.progress, entry.score, entry.notes, entry.isPrivate, AppUtils.replaceWithCaseInsensitive(entry.customLists, this.from, this.to), entry.updatedAtEpochSeconds, entry.hiddenFromStatusLists);
      default:
         Set set = (Set)value;
         // The helper's result is turned back into a set, so values that become equal after the
         // swap collapse into one.
         return CollectionsKt.toSet(AppUtils.replaceWithCaseInsensitive((Iterable)set, this.from, this.to));
      }
   }
}
