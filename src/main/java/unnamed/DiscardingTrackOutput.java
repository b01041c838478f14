package unnamed;

import java.io.EOFException;

public final class DiscardingTrackOutput implements SampleSink {
    public final byte[] scratchBuffer = new byte[4096];

    @Override
    public final void setFormat(TrackFormat format) {
    }

    @Override
    public final void onSampleStart(long elapsedRealtimeMs) {
    }

    @Override
    public final void appendData(ParsableBytes data, int length, int part) {
        // The data is consumed and dropped so the reader's position still advances.
        data.skip(length);
    }

    @Override
    public final int appendFromStream(ExtractorInputStream input, int length, boolean allowEndOfInput) {
        return readFromStream(input, length, allowEndOfInput);
    }

    @Override
    public final void appendSample(int length, ParsableBytes data) {
        data.skip(length);
    }

    @Override
    public final void onSampleEnd(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    }


    @Override
    public final int readFromStream(ExtractorInputStream input, int length, boolean allowEndOfInput) {
        try {
            byte[] buffer = this.scratchBuffer;
            // Reads at most 4096 bytes per call, so the caller must loop. For example, a length of
            // 10000 returns at most 4096.
            int read = input.read(buffer, 0, Math.min(buffer.length, length));
            // At end of input this returns -1 only when allowed, otherwise it throws EOFException.
            if (read == -1) {
                if (allowEndOfInput) {
                    return -1;
                }
                throw new EOFException();
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
