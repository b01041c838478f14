/*
 * Wraps another Timeline and forwards every period and window lookup to it, then sets
 * isPlaceholder on the filled-in object before returning it, so each entry reads as a placeholder.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class FlaggingTimeline extends ForwardingTimeline {
    @Override
    public final Timeline.Period getPeriod(int index, Timeline.Period period, boolean detailed) {
        super.getPeriod(index, period, detailed);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int index, Timeline.Window window2, long offset) {
        super.getWindow(index, window2, offset);
        window2.isPlaceholder = true;
        return window2;
    }

    public FlaggingTimeline(Timeline timeline) {
        super(timeline);
    }
}
