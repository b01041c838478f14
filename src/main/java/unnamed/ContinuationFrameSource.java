package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Presents a header block split over HTTP/2 CONTINUATION frames as one stream. It serves each
 * frame's payload, then reads the next frame header.
 */
public final class ContinuationFrameSource implements ReadableSource {
    public final BufferedInput source;
    public int length;

    public int flags;

    public int padding;

    public int remaining;

    public int streamId;

    public ContinuationFrameSource(BufferedInput bufferedSource) {
        bufferedSource.getClass();
        this.source = bufferedSource;
    }

    @Override // unnamed.ReadableSource
    public final long read(Buffer2 sink, long byteCount) {
        try {
            int previousStreamId;
            int newStreamId;
            sink.getClass();
            do {
                int left = this.remaining;
                BufferedInput bufferedSource = this.source;
                // Reads no more than what is left in the current frame, and returns -1 when the
                // underlying source ends.
                if (left != 0) {
                    long read = bufferedSource.read(sink, Math.min(byteCount, left));
                    if (read != -1) {
                        this.remaining -= (int) read;
                        return read;
                    }
                    return -1;
                }
                // Padding must be skipped before the next header can be read.
                bufferedSource.skip(this.padding);
                this.padding = 0;
                // Flag 0x4 is END_HEADERS. Once the last frame is drained, the block ends.
                if ((this.flags & 4) != 0) {
                    return -1;
                }
                previousStreamId = this.streamId;
                int frameLength = FrameReading.readLength(bufferedSource);
                this.remaining = frameLength;
                this.length = frameLength;
                // The & 255 makes type and flags unsigned: a byte of -1 becomes 255.
                int type = bufferedSource.readByte() & 255;
                this.flags = bufferedSource.readByte() & 255;
                Logger logger = FrameReader.logger;
                if (logger.isLoggable(Level.FINE)) {
                    ByteSequence prefix = FrameLogging.prefixBytes;
                    logger.fine(FrameLogging.formatHeader(this.streamId, this.length, type, this.flags, true));
                }
                // The top bit of the stream id is reserved and is masked off.
                newStreamId = bufferedSource.readInt() & Integer.MAX_VALUE;
                this.streamId = newStreamId;
                // Only type 9, CONTINUATION, may follow. Any other frame type is an error.
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
            } while (newStreamId == previousStreamId);
            ThrowingHelper.fail("TYPE_CONTINUATION streamId changed");
            return 0L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // unnamed.ReadableSource
    public final StreamTimeout timeout() {
        return this.source.timeout();
    }

    /**
     * Does nothing, so the underlying source stays open.
     */
    @Override
    public final void close() {
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
