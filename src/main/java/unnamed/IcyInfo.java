/*
 * Metadata entry holding raw ICY stream metadata together with an optional title and url. Only
 * rawMetadata takes part in equality and hashing, so two entries with the same bytes but different
 * titles compare equal. It wraps no other format, and both wrapped getters return null.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import java.util.Arrays;

public final class IcyInfo implements Metadata.Entry {
   public final byte[] rawMetadata;
   public final String title;
   public final String url;

   public IcyInfo(byte[] rawMetadata, String title, String url) {
      this.rawMetadata = rawMetadata;
      this.title = title;
      this.url = url;
   }

   @Override
   public final Format getWrappedMetadataFormat() {
      return null;
   }

   @Override
   public final byte[] getWrappedMetadataBytes() {
      return null;
   }

   /**
    * Only the title reaches the builder; a null title leaves the builder's title as it was, and
    * the url is never copied.
    */
   @Override
   public final void populateMediaMetadata(MediaMetadata.Builder builder) {
      String title = this.title;
      if (title != null) {
         builder.setTitle(title);
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && IcyInfo.class == other.getClass()) {
         IcyInfo info = (IcyInfo)other;
         return Arrays.equals(this.rawMetadata, info.rawMetadata);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.rawMetadata);
   }

   /**
    * For title A, a null url and 12 bytes, this gives ICY: title="A", url="null",
    * rawMetadata.length="12".
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ICY: title=\"");
      builder.append(this.title);
      builder.append("\", url=\"");
      builder.append(this.url);
      builder.append("\", rawMetadata.length=\"");
      return builder.append(this.rawMetadata.length).append("\"").toString();
   }
}
