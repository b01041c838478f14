package unnamed;

import androidx.media3.common.util.Util;

public final class ScrollAnimation {
    public final long duration;
    public long maxValue;
    public long minValue;
    public final long origin;
    public final long padding;
    public long targetValue;
    public long elapsed = 0;
    public long currentValue;

    public ScrollAnimation(long duration, long origin, long minValue, long maxValue, long targetValue, long padding) {
        this.duration = duration;
        this.origin = origin;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.targetValue = targetValue;
        this.padding = padding;
        // origin is mapped from the range 0..minValue onto maxValue..targetValue.
        this.currentValue = interpolate(origin, 0L, minValue, maxValue, targetValue, padding);
    }

    /**
     * A target or source range with one value or fewer returns toStart, which also avoids dividing
     * by zero. Example: value 50 with 0..100 mapped to 0..1000 and margin 0 gives 500 - 25 = 475
     * before Util.constrainValue.
     */
    public static long interpolate(long value, long fromStart, long fromEnd, long toStart, long toEnd, long margin) {
        if (toStart + 1 >= toEnd || fromStart + 1 >= fromEnd) {
            return toStart;
        }
        long estimate = (long) ((value - fromStart) * ((float) (toEnd - toStart) / (fromEnd - fromStart)));
        return Util.constrainValue(estimate + toStart - margin - estimate / 20L, toStart, toEnd - 1);
    }
}
