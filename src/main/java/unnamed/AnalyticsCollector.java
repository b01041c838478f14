/*
 * Receives player, media-source and audio callbacks, stamps each with an EventTime and forwards it
 * through a ListenerSet under an integer event id. Event times come from three builders.
 * currentPeriodEventTime and readingPeriodEventTime look up a period id held by the shared
 * MediaPeriodQueueTracker. mediaPeriodEventTime serves callbacks that carry their own window index
 * and period id. All of them end in buildEventTime, which reads the player's live timeline and
 * positions. setPlayer has to run before any callback, because every builder dereferences player.
 * Timeline and discontinuity callbacks refresh the tracker's current period id before they build
 * their event time.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;

public final class AnalyticsCollector implements PlayerListener, MediaSourceEventListener, AudioRendererEventListener {
   public ListenerSet listeners;
   public final HandlerFactory clock;
   public final Window2 window;
   public final Period period;
   /**
    * Last EventTime sent for each event id, filled by sendEvent; a later event with the same id
    * replaces the earlier entry.
    */
   public final SparseArray eventTimes;
   /**
    * Holds the period queue, the current, playing and reading period ids, and a timeline per
    * period id; the event time builders read from it and the timeline callbacks update it.
    */
   public final MediaPeriodQueueTracker mediaPeriodQueue;
   public Player player;
   public HandlerWrapper handler;
   /**
    * Cleared in onPositionDiscontinuity when the reason is 1.
    */
   public boolean seekPending;

   /**
    * Listeners are first bound to the calling thread's looper, or to the main looper when the
    * calling thread has none; setPlayer later rebuilds the set on the player's looper.
    */
   public AnalyticsCollector(HandlerFactory clock) {
      // Throws for a null clock before any field is stored.
      clock.getClass();
      this.clock = clock;
      String device = Util.DEVICE;
      Looper looper = Looper.myLooper();
      if (looper == null) {
         looper = Looper.getMainLooper();
      }

      Thread thread = looper.getThread();
      this.listeners = new ListenerSet(thread);
      this.period = new Period();
      this.window = new Window2();
      // The tracker starts with an empty queue and an empty period-to-timeline map, and
      // currentPeriodId is not set here, so early lookups fall back to the player's current
      // timeline.
      MediaPeriodQueueTracker queueTracker = new MediaPeriodQueueTracker();
      queueTracker.period = this.period;
      ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
      queueTracker.periodQueue = ImmutableLists.EMPTY;
      queueTracker.periodTimelines = ImmutableMap.EMPTY;
      this.mediaPeriodQueue = queueTracker;
      this.eventTimes = new SparseArray();
   }

   public final EventTime currentPeriodEventTime() {
      return this.periodEventTime((MediaPeriodId)this.mediaPeriodQueue.currentPeriodId);
   }

   /**
    * Uses the timeline recorded for the period when there is one and takes the window index from
    * the period's uid. For a null id, or an id with no recorded timeline, it falls back to the
    * player's current media item and timeline with no period id.
    */
   public final EventTime periodEventTime(MediaPeriodId periodId) {
      this.player.getClass();
      Timeline timeline;
      if (periodId == null) {
         timeline = null;
      } else {
         timeline = (Timeline)((ImmutableMap)this.mediaPeriodQueue.periodTimelines).get(periodId);
      }

      if (periodId != null && timeline != null) {
         return this.buildEventTime(timeline, timeline.getPeriodByUid(periodId.periodUid, this.period).windowIndex, periodId);
      } else {
         int windowIndex = ((ExoPlayerImpl)this.player).getCurrentMediaItemIndex();
         Timeline currentTimeline = ((ExoPlayerImpl)this.player).getCurrentTimeline();
         // An index past the end, such as index 3 in a 2-window timeline, is paired with the empty
         // timeline, so buildEventTime never asks getWindow for a missing window.
         if (windowIndex >= currentTimeline.getWindowCount()) {
            currentTimeline = Timeline.EMPTY;
         }

         return this.buildEventTime(currentTimeline, windowIndex, (MediaPeriodId)null);
      }
   }

   /**
    * Combines a position for the event's own timeline, window and period with a snapshot of the
    * player's current timeline, window, period id, position and total buffered duration.
    */
   public final EventTime buildEventTime(Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
      MediaPeriodId periodId = mediaPeriodId;
      // An empty timeline can hold no period, so any period id is dropped and the event is treated
      // as content.
      if (timeline.isEmpty()) {
         periodId = null;
      }

      // The clock is only null-checked; the timestamp comes straight from
      // SystemClock.elapsedRealtime.
      this.clock.getClass();
      long realtimeMs = SystemClock.elapsedRealtime();
      boolean isCurrent;
      // The event counts as current only when both the timeline equals the player's timeline and
      // the window index matches; either one alone is not enough.
      if (timeline.equals(((ExoPlayerImpl)this.player).getCurrentTimeline()) && windowIndex == ((ExoPlayerImpl)this.player).getCurrentMediaItemIndex()) {
         isCurrent = true;
      } else {
         isCurrent = false;
      }

      long eventPositionMs = 0L;
      // For an ad period, the position is the player's current position only while that exact ad
      // plays (same group and same index in the group); any other ad keeps 0.
      if (periodId != null && periodId.isAd()) {
         if (isCurrent
               && ((ExoPlayerImpl)this.player).getCurrentAdGroupIndex() == periodId.adGroupIndex
               && ((ExoPlayerImpl)this.player).getCurrentAdIndexInAdGroup() == periodId.adIndexInAdGroup) {
            eventPositionMs = ((ExoPlayerImpl)this.player).getCurrentPosition();
         }
      } else if (isCurrent) {
         ExoPlayerImpl currentPlayer = (ExoPlayerImpl)this.player;
         currentPlayer.verifyApplicationThread();
         eventPositionMs = currentPlayer.getContentPositionMs(currentPlayer.playbackInfo);
      } else if (!timeline.isEmpty()) {
         eventPositionMs = Util.usToMs(timeline.getWindow(windowIndex, this.window, 0L).defaultPositionUs);
      }

      // These values describe the player's own state at the moment the event is built, whichever
      // period the event refers to.
      MediaPeriodId currentPeriodId = (MediaPeriodId)this.mediaPeriodQueue.currentPeriodId;
      Timeline currentTimeline = ((ExoPlayerImpl)this.player).getCurrentTimeline();
      int currentWindowIndex = ((ExoPlayerImpl)this.player).getCurrentMediaItemIndex();
      long currentPositionMs = ((ExoPlayerImpl)this.player).getCurrentPosition();
      ExoPlayerImpl exoPlayer = (ExoPlayerImpl)this.player;
      exoPlayer.verifyApplicationThread();
      long totalBufferedDurationMs = Util.usToMs(exoPlayer.playbackInfo.totalBufferedDurationUs);
      return new EventTime(realtimeMs, timeline, windowIndex, periodId, eventPositionMs, currentTimeline, currentWindowIndex, currentPeriodId, currentPositionMs, totalBufferedDurationMs);
   }

   /**
    * Serves load and format callbacks that name their own window and period. With a period the
    * tracker knows, it defers to periodEventTime. With an unknown period it passes the empty
    * timeline, and buildEventTime then drops the id. With no period it uses the current timeline,
    * or the empty one when the index is out of range.
    */
   public final EventTime mediaPeriodEventTime(int windowIndex, MediaPeriodId periodId) {
      this.player.getClass();
      EventTime eventTime;
      if (periodId != null) {
         if ((Timeline)((ImmutableMap)this.mediaPeriodQueue.periodTimelines).get(periodId) != null) {
            eventTime = this.periodEventTime(periodId);
         } else {
            eventTime = this.buildEventTime(Timeline.EMPTY, windowIndex, periodId);
         }
      } else {
         Timeline timeline = ((ExoPlayerImpl)this.player).getCurrentTimeline();
         if (windowIndex >= timeline.getWindowCount()) {
            timeline = Timeline.EMPTY;
         }

         eventTime = this.buildEventTime(timeline, windowIndex, (MediaPeriodId)null);
      }

      return eventTime;
   }

   /**
    * Built from the tracker's reading period id; the surface size, video size, audio session and
    * skip-silence callbacks use this instead of the current period.
    */
   public final EventTime readingPeriodEventTime() {
      return this.periodEventTime((MediaPeriodId)this.mediaPeriodQueue.readingPeriodId);
   }

   /**
    * Stores the event time under the id first, overwriting any earlier one, and then hands the
    * event to the listener set.
    */
   public final void sendEvent(EventTime eventTime, int eventId, ListenerEvent event) {
      this.eventTimes.put(eventId, eventTime);
      this.listeners.send(eventId, event);
   }

   @Override
   public final void onMetadata(Metadata metadata) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 13, new ValueEvent(eventTime, metadata, 28));
   }

   @Override
   public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 28, new IndexedEvent(eventTime, deviceInfo, 19));
   }

   @Override
   public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 1, new IndexedEvent(eventTime, mediaItem, reason));
   }

   @Override
   public final void onSurfaceSizeChanged(int width, int height) {
      EventTime eventTime = this.readingPeriodEventTime();
      this.sendEvent(eventTime, 24, new ValueEvent(eventTime, width, height));
   }

   /**
    * Load callbacks use ids from 1000 upward (1000 started, 1001 completed, 1002 canceled, 1003
    * error, 1004 downstream format), which keeps them apart from the player-state ids here, all of
    * which are below 30.
    */
   @Override
   public final void onLoadStarted(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
      EventTime eventTime = this.mediaPeriodEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1000, new ValueEvent(eventTime, loadEventInfo, mediaLoadData, retryCount));
   }

   @Override
   public final void onIsPlayingChanged(boolean isPlaying) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 7, new IndexedEvent(eventTime, isPlaying));
   }

   /**
    * Allowed only while no player is set or the period queue is empty; otherwise checkState fails.
    * A handler is created on the given looper, and the listeners move to a new set bound to that
    * looper's thread.
    */
   public final void setPlayer(ExoPlayerImpl player, Looper looper) {
      boolean canSet;
      if (this.player != null && !((ImmutableList)this.mediaPeriodQueue.periodQueue).isEmpty()) {
         canSet = false;
      } else {
         canSet = true;
      }

      Assertions.checkState(canSet);
      player.getClass();
      this.player = player;
      this.handler = this.clock.createHandler(looper, null);
      ListenerSet oldListeners = this.listeners;
      ArgEvent listenerEvent = new ArgEvent(0, this, player);
      oldListeners.getClass();
      HandlerFactory clock = this.clock;
      boolean hasClock;
      if (clock != null) {
         hasClock = true;
      } else {
         hasClock = false;
      }

      Assertions.checkState(hasClock);
      // The new set is built from the old set's listeners and keeps its wrong-thread flag, so
      // registered listeners survive the swap; the ArgEvent carrying this collector and the player
      // is passed along with them.
      this.listeners = new ListenerSet(oldListeners.listeners, looper, looper.getThread(), clock, listenerEvent, oldListeners.throwsWhenUsingWrongThread);
   }

   @Override
   public final void onVideoSizeChanged(VideoSize videoSize) {
      EventTime eventTime = this.readingPeriodEventTime();
      this.sendEvent(eventTime, 25, new SwitchConsumer(eventTime, videoSize));
   }

   /**
    * When the error names a media period, the event time is built for that period rather than the
    * current one; the instanceof test also rules out a null error. The id is 10, the same as
    * onPlayerErrorChanged.
    */
   @Override
   public final void onPlayerError(PlaybackException error) {
      MediaPeriodId mediaPeriodId;
      EventTime eventTime;
      if (error instanceof PlaybackException && (mediaPeriodId = error.mediaPeriodId) != null) {
         eventTime = this.periodEventTime(mediaPeriodId);
      } else {
         eventTime = this.currentPeriodEventTime();
      }

      this.sendEvent(eventTime, 10, new DispatchAdapter(eventTime, error, 8));
   }

   @Override
   public final void onPlaybackSuppressionReasonChanged(int reason) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 6, new IndexedEvent(eventTime, reason, 22));
   }

   @Override
   public final void onAvailableCommandsChanged(Commands commands) {
   }

   @Override
   public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId periodId, MediaLoadData mediaLoadData) {
      EventTime eventTime = this.mediaPeriodEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1004, new ArgEvent(1, eventTime, mediaLoadData));
   }

   @Override
   public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 19, new ValueEvent(eventTime, parameters, 25));
   }

   @Override
   public final void onIsLoadingChanged(boolean isLoading) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 3, new ValueEvent(eventTime, isLoading, 26));
   }

   @Override
   public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 5, new IndexedEvent(eventTime, playWhenReady, reason, 26));
   }

   @Override
   public final void onLoadCanceled(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      EventTime eventTime = this.mediaPeriodEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1002, new ValueEvent(eventTime, (Object)loadEventInfo, (Object)mediaLoadData, 12));
   }

   @Override
   public final void onAudioSessionIdChanged(int audioSessionId) {
      EventTime eventTime = this.readingPeriodEventTime();
      this.sendEvent(eventTime, 21, new ValueEvent(eventTime, audioSessionId, 17, (byte)0));
   }

   @Override
   public final void onPlaybackStateChanged(int state) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 4, new IndexedEvent(eventTime, state, 29));
   }

   @Override
   public final void onLoadCompleted(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      EventTime eventTime = this.mediaPeriodEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1001, new ValueEvent(eventTime, (Object)loadEventInfo, (Object)mediaLoadData, 14));
   }

   @Override
   public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 9, new ValueEvent(eventTime, shuffleModeEnabled, 5));
   }

   @Override
   public final void onLoadError(int windowIndex, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
      EventTime eventTime = this.mediaPeriodEventTime(windowIndex, periodId);
      this.sendEvent(eventTime, 1003, new DispatchAdapter(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled));
   }

   /**
    * Shares id 27 with onCueList, so eventTimes keeps whichever of the two was sent last.
    */
   @Override
   public final void onCues(ItemListHolder cues) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 27, new ValueEvent(eventTime, cues, 10));
   }

   @Override
   public final void onTracksChanged(Tracks tracks) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 2, new ValueEvent(eventTime, tracks, 2));
   }

   /**
    * The current period id is recomputed from the player, the queue and the playing period before
    * the event time is built, so the event carries the period after the jump.
    */
   @Override
   public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
      if (reason == 1) {
         this.seekPending = false;
      }

      Player currentPlayer = this.player;
      currentPlayer.getClass();
      MediaPeriodQueueTracker queueTracker = this.mediaPeriodQueue;
      queueTracker.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(currentPlayer, (ImmutableList)queueTracker.periodQueue, (MediaPeriodId)queueTracker.playingPeriodId, (Period)queueTracker.period);
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 11, new PositionChangeEvent(eventTime, reason, oldPosition, newPosition));
   }

   /**
    * The current id is recomputed first and the per-period timeline map is refreshed from the
    * player after it, so the lookups in currentPeriodEventTime see the new timeline.
    */
   @Override
   public final void onTimelineChanged(int reason) {
      Player currentPlayer = this.player;
      currentPlayer.getClass();
      MediaPeriodQueueTracker queueTracker = this.mediaPeriodQueue;
      queueTracker.currentPeriodId = MediaPeriodQueueTracker.findCurrentPeriodId(currentPlayer, (ImmutableList)queueTracker.periodQueue, (MediaPeriodId)queueTracker.playingPeriodId, (Period)queueTracker.period);
      queueTracker.updateTimeline(((ExoPlayerImpl)currentPlayer).getCurrentTimeline());
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 0, new ValueEvent(eventTime, reason, 29, (byte)0));
   }

   @Override
   public final void onCueGroupChanged(CueGroup cueGroup) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 14, new ValueEvent(eventTime, cueGroup, 19));
   }

   @Override
   public final void onPlayerErrorChanged(PlaybackException error) {
      MediaPeriodId mediaPeriodId;
      EventTime eventTime;
      if (error instanceof PlaybackException && (mediaPeriodId = error.mediaPeriodId) != null) {
         eventTime = this.periodEventTime(mediaPeriodId);
      } else {
         eventTime = this.currentPeriodEventTime();
      }

      this.sendEvent(eventTime, 10, new IndexedEvent(eventTime, error, 24));
   }

   @Override
   public final void onRepeatModeChanged(int repeatMode) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 8, new ValueEvent(eventTime, repeatMode, 1, (byte)0));
   }

   @Override
   public final void onRenderedFirstFrame() {
   }

   @Override
   public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
      EventTime eventTime = this.readingPeriodEventTime();
      this.sendEvent(eventTime, 23, new ValueEvent(eventTime, skipSilenceEnabled, 22));
   }

   @Override
   public final void onCueList(List cues) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 27, new ListEvent(eventTime, cues));
   }

   /**
    * Sent under id -1, outside the range of the other player ids.
    */
   @Override
   public final void onPlayerStateChanged(int state, boolean playWhenReady) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, -1, new IndexedEvent(eventTime, playWhenReady, state, 18));
   }

   @Override
   public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
      EventTime eventTime = this.currentPeriodEventTime();
      this.sendEvent(eventTime, 12, new IndexedEvent(eventTime, parameters, 25));
   }
}
