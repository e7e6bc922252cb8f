/*
 * Holds the result of comparing titles: a numeric score plus flags for exact, containing, acronym
 * and shared-word matches. The constructor takes a defaults bitmask so callers can leave arguments
 * out. equals, hashCode and toString all cover the same five fields.
 */
package app.extensions;

import collections.unsigned.a_2;

public final class TitleMatchScore {
   public final double score;
   public final boolean exact;
   public final boolean contains;
   public final boolean acronym;
   public final boolean sharedWords;

   // Each set bit in defaults resets the matching argument to its default; exact is true unless bit 2 is set.
   public TitleMatchScore(double score, boolean contains, boolean acronym, boolean sharedWords, int defaults) {
      if ((defaults & 1) != 0) {
         score = 0.0;
      }

      // exact has no parameter of its own and is set only by the mask. For example, defaults 5
      // (bits 1 and 4) gives score 0.0, exact true and contains false, with acronym and
      // sharedWords as passed; defaults 2 gives exact false.
      boolean exact = (defaults & 2) == 0;
      if ((defaults & 4) != 0) {
         contains = false;
      }

      if ((defaults & 8) != 0) {
         acronym = false;
      }

      if ((defaults & 16) != 0) {
         sharedWords = false;
      }

      this.score = score;
      this.exact = exact;
      this.contains = contains;
      this.acronym = acronym;
      this.sharedWords = sharedWords;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TitleMatchScore)) {
         return false;
      } else {
         TitleMatchScore that = (TitleMatchScore)other;
         // Double.compare treats NaN as equal to itself and treats 0.0 and -0.0 as different,
         // unlike ==.
         if (Double.compare(this.score, that.score) != 0) {
            return false;
         } else if (this.exact != that.exact) {
            return false;
         } else if (this.contains != that.contains) {
            return false;
         } else {
            return this.acronym != that.acronym ? false : this.sharedWords == that.sharedWords;
         }
      }
   }

   public int hashCode() {
      return a_2.e(a_2.e(a_2.e(Double.hashCode(this.score) * 31, 31, this.exact), 31, this.contains), 31, this.acronym) + Boolean.hashCode(this.sharedWords);
   }

   public String toString() {
      return "TitleMatchScore(score=" + this.score + ", exact=" + this.exact + ", contains=" + this.contains + ", acronym=" + this.acronym + ", sharedWords=" + this.sharedWords + ")";
   }
}
