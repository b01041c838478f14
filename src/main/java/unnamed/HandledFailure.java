/*
 * Pairs a Throwable with a handled flag stored as a volatile int, 1 for true and 0 for false, so
 * HANDLED_UPDATER can change it atomically. toString gives the simple class name followed by the
 * exception in square brackets.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
   /**
    * The updater looks up the field by name when the class initialises, so renaming the field or
    * dropping volatile makes this creation throw.
    */
   public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
   public final Throwable exception;
   private volatile int _handled$volatile;

   public HandledFailure(boolean handled, Throwable exception) {
      this.exception = exception;
      int handledFlag;
      if (handled) {
         handledFlag = 1;
      } else {
         handledFlag = 0;
      }

      this._handled$volatile = handledFlag;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append('[');
      builder.append(this.exception);
      builder.append(']');
      return builder.toString();
   }
}
