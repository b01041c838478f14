/*
 * Turns one stored listener callback into a single invoke(listener) call, chosen by kind. Kind 0
 * passes an event time and the index to Listener.onEvent. Kind 1 passes only the index to
 * onTimelineChanged. Any other kind passes a media item and the index to onMediaItem. The listener
 * and target must be the types the kind expects, or the casts throw ClassCastException.
 */
package unnamed;

public final class IndexedConsumer implements ActionConsumer {
   public final int kind;
   public final Object target;
   public final int index;

   /**
    * The long argument is not stored, and this form always builds kind 0.
    */
   public IndexedConsumer(int index, long ignored, EventTime eventTime) {
      this.kind = 0;
      this.target = eventTime;
      this.index = index;
   }

   public IndexedConsumer(int index, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   @Override
   public final void invoke(Object listener) {
      switch (this.kind) {
         case 0: {
            EventTime eventTime = (EventTime)this.target;
            int eventIndex = this.index;
            ((Listener)listener).onEvent(eventTime, eventIndex);
            return;
         }
         case 1: {
            TimelineHolder holder = (TimelineHolder)this.target;
            PlayerListener playerListener = (PlayerListener)listener;
            Timeline timeline = holder.timeline;
            playerListener.onTimelineChanged(this.index);
            return;
         }
         default: {
            MediaItemInfo mediaItem = (MediaItemInfo)this.target;
            int itemIndex = this.index;
            ((PlayerListener)listener).onMediaItem(mediaItem, itemIndex);
            return;
         }
      }
   }
}
