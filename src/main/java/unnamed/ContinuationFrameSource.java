/*
 * Reads the rest of an HTTP/2 header block that continues across CONTINUATION frames, presenting
 * the payloads of successive frames as one byte stream. The fields hold the current frame's
 * header, and read either copies from that frame's unread payload or, once it is used up, parses
 * the next frame header from the shared BufferedSource. Reading ends when a frame carrying flag
 * bit 4, END_HEADERS in HTTP/2, has been fully consumed, or when the underlying source runs out.
 */
package unnamed;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2;
import okhttp3.internal.http2.Http2Reader;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Source;
import okio.Timeout;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationFrameSource implements Source {
    public final BufferedSource source;
    /**
     * remaining counts the unread payload bytes of the current frame, while length keeps the
     * frame's full size for logging.
     */
    public int length;

    public int flags;

    public int padding;

    public int remaining;

    public int streamId;

    public ContinuationFrameSource(BufferedSource bufferedSource) {
        bufferedSource.getClass();
        this.source = bufferedSource;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            int previousStreamId;
            int newStreamId;
            sink.getClass();
            do {
                int left = this.remaining;
                BufferedSource bufferedSource = this.source;
                if (left != 0) {
                    // Never reads past the current frame: with 5 bytes left and a byteCount of
                    // 8192, only 5 bytes are requested.
                    long read = bufferedSource.read(sink, Math.min(byteCount, left));
                    if (read != -1) {
                        this.remaining -= (int) read;
                        return read;
                    }
                    return -1;
                }
                // Any padding recorded for the finished frame is discarded before the next header
                // is parsed.
                bufferedSource.skip(this.padding);
                this.padding = 0;
                if ((this.flags & 4) != 0) {
                    return -1;
                }
                previousStreamId = this.streamId;
                // Frame header: a 24-bit length, one type byte, one flags byte, then a 32-bit
                // stream id whose top reserved bit is masked off.
                int frameLength = Util.readMedium(bufferedSource);
                this.remaining = frameLength;
                this.length = frameLength;
                int type = bufferedSource.readByte() & 255;
                this.flags = bufferedSource.readByte() & 255;
                Logger logger = Http2Reader.Companion.getLogger();
                if (logger.isLoggable(Level.FINE)) {
                    ByteString prefix = Http2.CONNECTION_PREFACE;
                    logger.fine(Http2.INSTANCE.frameLog(true, this.streamId, this.length, type, this.flags));
                }
                newStreamId = bufferedSource.readInt() & Integer.MAX_VALUE;
                this.streamId = newStreamId;
                // Any frame other than type 9 (CONTINUATION) fails the read, while a CONTINUATION
                // frame of zero length simply loops on to the next header.
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
            } while (newStreamId == previousStreamId);
            // Reached only when the new stream id differs from the previous frame's, which also
            // fails the read.
            throw new IOException("TYPE_CONTINUATION streamId changed");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    /**
     * Does nothing, so the shared source stays open.
     */
    @Override
    public final void close() {
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
