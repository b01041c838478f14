package unnamed;

public final class FormatSourcePair {
    public final TrackFormat format;

    public final Logger2 source;

    /**
     * Pairs a format with a Logger2. Both fields are final and set once.
     */
    public FormatSourcePair(TrackFormat trackFormat, Logger2 source) {
        this.format = trackFormat;
        this.source = source;
    }
}
