package unnamed;

/**
 * Passes every period and window through unchanged, except that each one is marked as a
 * placeholder.
 */
public final class FlaggingTimeline extends WrappingTimeline {
    @Override
    public final PeriodData fetchPeriod(int index, PeriodData period, boolean detailed) {
        super.fetchPeriod(index, period, detailed);
        // Set after the super call, which fills the period, so the flag is not overwritten.
        period.placeholder = true;
        return period;
    }

    @Override
    public final Window2 fetchWindow(int index, Window2 window2, long offset) {
        super.fetchWindow(index, window2, offset);
        window2.placeholder = true;
        return window2;
    }

    public FlaggingTimeline(MediaTimeline timeline) {
        super(timeline);
    }
}
