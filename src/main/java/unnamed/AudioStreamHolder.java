/*
 * Groups an MP4 track, its sample table and the TrackOutput its samples go to, with a mutable
 * current format and pending index that other code updates.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.TrueHdSampleRechunker;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.mp4.TrackSampleTable;

public final class AudioStreamHolder {
    public final Track format;
    public final TrackSampleTable samplingInfo;
    public final TrackOutput syncInfo;
    public final TrueHdSampleRechunker trueHdParser;
    public Format currentFormat;
    public int pendingIndex;

    public AudioStreamHolder(Track trackInfo, TrackSampleTable sampleTable, TrackOutput sampleSink) {
        this.format = trackInfo;
        this.samplingInfo = sampleTable;
        this.syncInfo = sampleSink;
        // A rechunker exists only for TrueHD audio; every other MIME type leaves this null, so
        // users must check it before calling it.
        this.trueHdParser = "audio/true-hd".equals(trackInfo.format.sampleMimeType) ? new TrueHdSampleRechunker() : null;
    }
}
