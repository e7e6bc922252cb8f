/*
 * Six theme colour tokens, each stored as a long colour value: app backdrop, elevated surface,
 * soft accent, reader overlay, drawer handle and cover scrim. The constructor, equals, hashCode
 * and toString all use that order, which differs from the alphabetical field declarations. All six
 * parameters are long, so callers must pass them in constructor order: a swapped pair compiles
 * without error and silently changes colours.
 */
package app.library;

import graphics.Color;
import hashing.HashCombiner;
import c2.ULong;
import app.work2.PreferenceUtils;

public final class ThemeTokens {
   public final long appBackdrop;
   public final long coverScrim;
   public final long drawerHandle;
   public final long elevatedSurface;
   public final long readerOverlay;
   public final long softAccent;

   public ThemeTokens(long appBackdrop, long elevatedSurface, long softAccent, long readerOverlay, long drawerHandle, long coverScrim) {
      this.appBackdrop = appBackdrop;
      this.elevatedSurface = elevatedSurface;
      this.softAccent = softAccent;
      this.readerOverlay = readerOverlay;
      this.drawerHandle = drawerHandle;
      this.coverScrim = coverScrim;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ThemeTokens)) {
         return false;
      } else {
         ThemeTokens tokens = (ThemeTokens)other;
         long otherBackdrop = tokens.appBackdrop;
         long backdrop = this.appBackdrop;
         int seed = Color.HASH_SEED;
         // Each colour is compared through ULong.equals_impl0, following constructor order, and
         // the first difference returns false.
         if (!ULong.equals_impl0(backdrop, otherBackdrop)) {
            return false;
         } else if (!ULong.equals_impl0(this.elevatedSurface, tokens.elevatedSurface)) {
            return false;
         } else if (!ULong.equals_impl0(this.softAccent, tokens.softAccent)) {
            return false;
         } else if (!ULong.equals_impl0(this.readerOverlay, tokens.readerOverlay)) {
            return false;
         } else if (!ULong.equals_impl0(this.drawerHandle, tokens.drawerHandle)) {
            return false;
         } else if (!ULong.equals_impl0(this.coverScrim, tokens.coverScrim)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int seed = Color.HASH_SEED;
      // appBackdrop's ULong.hashCode_impl is the seed. The next four colours are folded in by
      // HashCombiner.combine with 31 as the last argument (the first call gets hash * 31), and
      // coverScrim's hash is added at the end.
      int hash = ULong.hashCode_impl(this.appBackdrop);
      hash = HashCombiner.combine(hash * 31, this.elevatedSurface, 31);
      hash = HashCombiner.combine(hash, this.softAccent, 31);
      hash = HashCombiner.combine(hash, this.readerOverlay, 31);
      hash = HashCombiner.combine(hash, this.drawerHandle, 31);
      return hash + ULong.hashCode_impl(this.coverScrim);
   }

   @Override
   public String toString() {
      // Color.describe turns each long into text before the parts are joined in constructor order.
      String appBackdrop = Color.describe(this.appBackdrop);
      String elevatedSurface = Color.describe(this.elevatedSurface);
      String softAccent = Color.describe(this.softAccent);
      String readerOverlay = Color.describe(this.readerOverlay);
      String drawerHandle = Color.describe(this.drawerHandle);
      String coverScrim = Color.describe(this.coverScrim);
      // The printed type name is RenvonoThemeTokens, not the class name.
      StringBuilder builder = PreferenceUtils.newBuilder("RenvonoThemeTokens(appBackdrop=", appBackdrop, ", elevatedSurface=", elevatedSurface, ", softAccent=");
      // appendFields writes the softAccent value, the readerOverlay label and value, and the
      // drawerHandle label; the last two values and their labels are then appended directly.
      PreferenceUtils.appendFields(builder, softAccent, ", readerOverlay=", readerOverlay, ", drawerHandle=");
      builder.append(drawerHandle).append(", coverScrim=").append(coverScrim).append(")");
      return builder.toString();
   }
}
