/*
 * Value key that pairs a media id with a source id, so stored downloads sharing both land in one
 * group when the key is used in a map or set.
 */
package app.download.model;

/**
 * Groups stored downloads by media and source.
 */
public final class DownloadStorageGroupKey {
   public final int mediaId;
   public final long sourceId;

   public DownloadStorageGroupKey(int mediaId, long sourceId) {
      this.mediaId = mediaId;
      this.sourceId = sourceId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadStorageGroupKey)) {
         return false;
      } else {
         DownloadStorageGroupKey key = (DownloadStorageGroupKey)other;
         if (this.mediaId != key.mediaId) {
            return false;
         } else {
            return this.sourceId == key.sourceId;
         }
      }
   }

   public int hashCode() {
      // Combines both fields the same way equals checks them; Long.hashCode folds the 64-bit
      // source id into 32 bits.
      return Integer.hashCode(this.mediaId) * 31 + Long.hashCode(this.sourceId);
   }

   public String toString() {
      return "DownloadStorageGroupKey(mediaId=" + this.mediaId + ", sourceId=" + this.sourceId + ")";
   }
}
