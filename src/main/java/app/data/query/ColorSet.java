/*
 * Holds sixteen packed long color values and gives the holder value equality. Two sets are equal
 * only when all sixteen pairs match position by position. hashCode mixes the same sixteen values
 * in the same order, so equal sets hash alike. All colors are final, so a set never changes after
 * construction.
 */
package app.data.query;

import c2.ULong;

public final class ColorSet {
   /**
    * Each field is a raw long compared through ULong.equals_impl0, so all 64 bits count. Two
    * colors that differ in any bit make the sets unequal.
    */
   public final long color1;
   public final long color2;
   public final long color3;
   public final long color4;
   public final long color5;
   public final long color6;
   public final long color7;
   public final long color8;
   public final long color9;
   public final long color10;
   public final long color11;
   public final long color12;
   public final long color13;
   public final long color14;
   public final long color15;
   public final long color16;

   public ColorSet(long color1, long color2, long color3, long color4, long color5, long color6, long color7, long color8, long color9, long color10, long color11, long color12, long color13, long color14, long color15, long color16) {
      this.color1 = color1;
      this.color2 = color2;
      this.color3 = color3;
      this.color4 = color4;
      this.color5 = color5;
      this.color6 = color6;
      this.color7 = color7;
      this.color8 = color8;
      this.color9 = color9;
      this.color10 = color10;
      this.color11 = color11;
      this.color12 = color12;
      this.color13 = color13;
      this.color14 = color14;
      this.color15 = color15;
      this.color16 = color16;
   }

   @Override
   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      }
      // Anything that is not a ColorSet, including null, is unequal. Between two ColorSets the
      // checks stop at the first differing position, so sets that differ only in color9 return
      // false after eight matching comparisons.
      if(obj != null && obj instanceof ColorSet) {
         ColorSet other = (ColorSet)obj;
         long otherColor1 = other.color1;
         int ignored = c2.u_2.h;
         if(!ULong.equals_impl0(this.color1, otherColor1)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color2, other.color2)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color3, other.color3)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color4, other.color4)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color5, other.color5)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color6, other.color6)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color7, other.color7)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color8, other.color8)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color9, other.color9)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color10, other.color10)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color11, other.color11)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color12, other.color12)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color13, other.color13)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color14, other.color14)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color15, other.color15)) {
            return false;
         }
         if(!ULong.equals_impl0(this.color16, other.color16)) {
            return false;
         }
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int ignored = c2.u_2.h;
      // Starts from the hash of color1 times 31. Each nested w1.a_2.b call, innermost first, then
      // takes the running value, the next color from color2 to color15, and 31. The hash of
      // color16 is added last, with no further multiplication.
      int combined = w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(w1.a_2.b(ULong.hashCode_impl(this.color1) * 31, this.color2, 31), this.color3, 31), this.color4, 31), this.color5, 31), this.color6, 31), this.color7, 31), this.color8, 31), this.color9, 31), this.color10, 31), this.color11, 31), this.color12, 31), this.color13, 31), this.color14, 31), this.color15, 31);
      return ULong.hashCode_impl(this.color16) + combined;
   }
}
