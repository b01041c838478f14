/*
 * A level-filtered logger with one shared instance. getInstance creates it with level 3 on first
 * use. Errors are logged while level is at most 6 and warnings while it is at most 5, the ERROR
 * and WARN priorities of android.util.Log.
 */
package unnamed;

import android.util.Log;

public final class WorkLogger {
   public static final Object lock = new Object();
   public static volatile WorkLogger instance;
   public final int level;

   public WorkLogger(int level) {
      this.level = level;
   }

   public static WorkLogger getInstance() {
      WorkLogger current;
      // The lock makes concurrent first calls share a single instance.
      synchronized (lock) {
         if (instance == null) {
            instance = new WorkLogger(3);
         }

         current = instance;
      }

      return current;
   }

   public static String createTag(String name) {
      int length = name.length();
      StringBuilder builder = new StringBuilder(23);
      builder.append("WM-");
      // Keeps tags to at most 23 characters: a 25-character name becomes WM- plus its first 20
      // characters, and shorter names are kept whole.
      if (length >= 20) {
         builder.append(name.substring(0, 20));
      } else {
         builder.append(name);
      }

      return builder.toString();
   }

   public void error(String tag, String message) {
      if (this.level <= 6) {
         Log.e(tag, message);
      }

   }

   public void errorWithCause(String tag, String message, Throwable cause) {
      if (this.level <= 6) {
         Log.e(tag, message, cause);
      }

   }

   public void warning(String tag, String message) {
      if (this.level <= 5) {
         Log.w(tag, message);
      }

   }
}
