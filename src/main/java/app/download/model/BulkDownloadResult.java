/*
 * Immutable tally of how many items a bulk download action queued, resumed, retried and skipped.
 * Equality, hashing and the text form all cover the four counts, so results can be compared or
 * logged directly.
 */
package app.download.model;

/**
 * Counts from a bulk download action.
 */
public final class BulkDownloadResult {
   public final int queued;
   public final int resumed;
   public final int retried;
   public final int skipped;

   public BulkDownloadResult(int queued, int resumed, int retried, int skipped) {
      this.queued = queued;
      this.resumed = resumed;
      this.retried = retried;
      this.skipped = skipped;
   }

   // Skipped items are not counted.
   public final int total() {
      // Example: queued 2, resumed 1, retried 3 and skipped 5 gives 6.
      return this.queued + this.resumed + this.retried;
   }

   /**
    * Two results are equal only when all four counts match, so skipped matters here even though
    * total ignores it.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BulkDownloadResult)) {
         return false;
      } else {
         BulkDownloadResult result = (BulkDownloadResult)other;
         if (this.queued != result.queued) {
            return false;
         } else if (this.resumed != result.resumed) {
            return false;
         } else if (this.retried != result.retried) {
            return false;
         } else {
            return this.skipped == result.skipped;
         }
      }
   }

   public int hashCode() {
      // Folds the four counts with the factor 31 over the same fields as equals, so equal results
      // always hash alike.
      return ((Integer.hashCode(this.queued) * 31 + Integer.hashCode(this.resumed)) * 31 + Integer.hashCode(this.retried)) * 31 + Integer.hashCode(this.skipped);
   }

   public String toString() {
      return "BulkDownloadResult(queued=" + this.queued + ", resumed=" + this.resumed + ", retried=" + this.retried + ", skipped=" + this.skipped + ")";
   }
}
