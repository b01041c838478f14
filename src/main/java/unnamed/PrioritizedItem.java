/*
 * Pairs a WebVTT CSS style with an integer priority, so items sort in ascending priority.
 */
package unnamed;

import androidx.media3.extractor.text.webvtt.WebvttCssStyle;

public final class PrioritizedItem implements Comparable {
   public final int priority;
   public final WebvttCssStyle item;

   public PrioritizedItem(int priority, WebvttCssStyle item) {
      this.priority = priority;
      this.item = item;
   }

   @Override
   public final int compareTo(Object other) {
      // The other object must be a PrioritizedItem, or the cast throws.
      return Integer.compare(this.priority, ((PrioritizedItem)other).priority);
   }
}
