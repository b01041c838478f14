package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference;

public final class FormatSourcePair {
    public final Format format;

    public final DrmSessionReference source;

    /**
     * Pairs a format with a DRM session reference. Both fields are final and set once.
     */
    public FormatSourcePair(Format trackFormat, DrmSessionReference source) {
        this.format = trackFormat;
        this.source = source;
    }
}
