/*
 * Holds a mutable timestamp that cursors made by createCursor are built over. The no-argument
 * constructor starts it at Long.MIN_VALUE.
 */
package unnamed;

public final class TimestampHolder {
   public long timestamp;

   public TimestampHolder() {
      timestamp = Long.MIN_VALUE;
   }

   public TimestampCursor createCursor() {
      return new TimestampCursor(this);
   }

   // leaves timestamp at 0
   public TimestampHolder(int ignored) {
   }
}
