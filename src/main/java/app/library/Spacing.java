/*
 * Immutable spacing tokens fixed by the no-argument constructor: compact screen padding 16,
 * expanded screen padding 20, section 18, item 12 and dense 8. equals, hashCode and toString all
 * visit the fields in that same order. A new field has to be added to all three so that equal
 * objects still hash alike and print fully.
 */
package app.library;

import collections.unsigned.a_2;
import app.work2.PreferenceUtils;
import ui.density.ComparisonUtils;

public final class Spacing {
   public final float compactScreenPadding;
   public final float dense;
   public final float expandedScreenPadding;
   public final float item;
   public final float section;

   public Spacing() {
      this.compactScreenPadding = 16.0F;
      this.expandedScreenPadding = 20.0F;
      this.section = 18.0F;
      this.item = 12.0F;
      this.dense = 8.0F;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Spacing)) {
         return false;
      } else {
         Spacing spacing = (Spacing)other;
         // Each field is checked with ComparisonUtils.floatEquals, and the first mismatch returns
         // false.
         if (!ComparisonUtils.floatEquals(this.compactScreenPadding, spacing.compactScreenPadding)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.expandedScreenPadding, spacing.expandedScreenPadding)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.section, spacing.section)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.item, spacing.item)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.dense, spacing.dense)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash starts from compactScreenPadding. expandedScreenPadding is passed to a_2.c with
      // the running hash times 31, section and item are passed with the running hash unmultiplied,
      // and dense's Float.hashCode is added at the end.
      int hash = Float.hashCode(this.compactScreenPadding);
      hash = a_2.c(this.expandedScreenPadding, hash * 31, 31);
      hash = a_2.c(this.section, hash, 31);
      hash = a_2.c(this.item, hash, 31);
      return hash + Float.hashCode(this.dense);
   }

   @Override
   public String toString() {
      // Values are formatted by ComparisonUtils.floatToString and then joined under the printed
      // name RenvonoSpacing. newBuilder writes up to the section label, appendFields adds section,
      // item and the dense label, and appendAndFinish appends dense and the closing parenthesis.
      String compactScreenPadding = ComparisonUtils.floatToString(this.compactScreenPadding);
      String expandedScreenPadding = ComparisonUtils.floatToString(this.expandedScreenPadding);
      String section = ComparisonUtils.floatToString(this.section);
      String item = ComparisonUtils.floatToString(this.item);
      String dense = ComparisonUtils.floatToString(this.dense);
      StringBuilder sb = PreferenceUtils.newBuilder("RenvonoSpacing(compactScreenPadding=", compactScreenPadding, ", expandedScreenPadding=", expandedScreenPadding, ", section=");
      PreferenceUtils.appendFields(sb, section, ", item=", item, ", dense=");
      return PreferenceUtils.appendAndFinish(sb, dense, ")");
   }
}
