/*
 * Maps between indices and times, reports the index count, and returns a cue list for a given
 * time.
 */
package unnamed;

import java.util.List;

public abstract interface SeekIndex {
   long getTimeForIndex(int index);

   List getCuesAt(long time);

   int getIndexForTime(long time);

   int getSize();
}
