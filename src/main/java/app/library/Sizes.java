/*
 * Holds one size token, iconAction, fixed at 42, with equality, hashing and a RenvonoSizes(...)
 * string form built from that single value.
 */
package app.library;

import app.work2.PreferenceUtils;
import ui.density.ComparisonUtils;

public final class Sizes {
   public final float iconAction;

   public Sizes() {
      this.iconAction = 42.0F;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Sizes)) {
         return false;
      } else {
         Sizes sizes = (Sizes)other;
         // Equality rests on ComparisonUtils.floatEquals for the single field, while the hash uses
         // Float.hashCode of the same value.
         if (!ComparisonUtils.floatEquals(this.iconAction, sizes.iconAction)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.iconAction);
   }

   @Override
   public String toString() {
      return PreferenceUtils.joinFields("RenvonoSizes(iconAction=", ComparisonUtils.floatToString(this.iconAction), ")");
   }
}
