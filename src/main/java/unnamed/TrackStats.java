package unnamed;

/**
 * fetchSample takes a continuation and returns Object, the form of a suspending call.
 */
public abstract interface TrackStats
{
    public abstract Object fetchSample(int index, VideoDiscoveryContinuation continuation);

    public abstract float getBitrate();

    public abstract float getFrameRate();

    public abstract int getDroppedCount();

    public abstract TrackFormat getTrackFormat();

    public abstract int getSampleCount();
}
