package unnamed;

public final class AudioStreamHolder {
    public final TrackInfo format;
    public final SampleTable samplingInfo;
    public final SampleSink syncInfo;
    public final TrueHdParser trueHdParser;
    public TrackFormat currentFormat;
    public int pendingIndex;

    public AudioStreamHolder(TrackInfo trackInfo, SampleTable sampleTable, SampleSink sampleSink) {
        this.format = trackInfo;
        this.samplingInfo = sampleTable;
        this.syncInfo = sampleSink;
        // Only "audio/true-hd" tracks get a parser. For every other type the field is null.
        this.trueHdParser = "audio/true-hd".equals(trackInfo.format.mimeType) ? new TrueHdParser() : null;
    }
}
