/*
 * Immutable corner-radius values fixed by the constructor (control 7, panel 8, cover 8 and pill
 * 999), with value equality, hashing and a string form over all four fields.
 */
package app.library;

import collections.unsigned.a_2;
import app.work2.PreferenceUtils;
import ui.density.ComparisonUtils;

public final class Radii {
   public final float control;
   public final float cover;
   public final float panel;
   public final float pill;

   public Radii() {
      this.control = 7.0F;
      this.panel = 8.0F;
      this.cover = 8.0F;
      this.pill = 999.0F;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Radii)) {
         return false;
      } else {
         Radii radii = (Radii)other;
         // Fields are compared with ComparisonUtils.floatEquals in the order control, panel,
         // cover, pill, and the first mismatch returns false.
         if (!ComparisonUtils.floatEquals(this.control, radii.control)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.panel, radii.panel)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.cover, radii.cover)) {
            return false;
         } else if (!ComparisonUtils.floatEquals(this.pill, radii.pill)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash covers the same four fields as equals. Control's Float.hashCode is the seed,
      // panel and cover are folded in through a_2.c with 31 as the last argument (panel gets hash
      // * 31), and pill's hash is added last.
      int hash = Float.hashCode(this.control);
      hash = a_2.c(this.panel, hash * 31, 31);
      hash = a_2.c(this.cover, hash, 31);
      return hash + Float.hashCode(this.pill);
   }

   @Override
   public String toString() {
      // Each value is formatted with ComparisonUtils.floatToString before the parts are joined in
      // field order.
      String control = ComparisonUtils.floatToString(this.control);
      String panel = ComparisonUtils.floatToString(this.panel);
      String cover = ComparisonUtils.floatToString(this.cover);
      String pill = ComparisonUtils.floatToString(this.pill);
      // The printed type name is RenvonoRadii.
      StringBuilder builder = PreferenceUtils.newBuilder("RenvonoRadii(control=", control, ", panel=", panel, ", cover=");
      builder.append(cover).append(", pill=").append(pill).append(")");
      return builder.toString();
   }
}
