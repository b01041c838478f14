/*
 * Gives an extractor a seek map that is always seekable, never live, and answers each seek with
 * one computed byte position. getSeekPoints converts the requested time through source, then
 * passes it with the offset, data bounds and bitrate to ScrollAnimation.interpolate, and pairs the
 * result with the original time.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class ConstantSeekMap implements SeekMap {

    public final LongConverter source;
    public final long durationUs;
    public final long firstOffset;
    public final long dataStart;
    public final long dataEnd;
    public final long bitrate;

    public ConstantSeekMap(LongConverter source, long durationUs, long firstOffset, long dataStart, long dataEnd, long bitrate) {
        this.source = source;
        this.durationUs = durationUs;
        this.firstOffset = firstOffset;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.bitrate = bitrate;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public final boolean isLive() {
        return false;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        long convertLong = this.source.convertLong(timeUs);
        long position = ScrollAnimation.interpolate(convertLong, 0L, this.firstOffset, this.dataStart, this.dataEnd, this.bitrate);
        SeekPoint seekPoint = new SeekPoint(timeUs, position);
        // One point serves as both the earlier and the later seek point, so callers get a single
        // target rather than two to choose between.
        SeekMap.SeekPoints pair = new SeekMap.SeekPoints(seekPoint, seekPoint);
        return pair;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
