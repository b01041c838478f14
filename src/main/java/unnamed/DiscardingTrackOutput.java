/*
 * Accepts and throws away every sample. Format, duration and metadata calls do nothing, and sample
 * bytes are either skipped in a parsed array or read into one reusable scratch buffer and dropped.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.io.EOFException;

public final class DiscardingTrackOutput implements TrackOutput {
    public final byte[] scratchBuffer = new byte[4096];

    @Override
    public final void format(Format format) {
    }

    @Override
    public final void durationUs(long elapsedRealtimeMs) {
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int part) {
        data.skipBytes(length);
    }

    @Override
    public final int sampleData(DataReader input, int length, boolean allowEndOfInput) {
        // Delegates to the four-argument form, which ignores the part value.
        return sampleData(input, length, allowEndOfInput, SAMPLE_DATA_PART_MAIN);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length) {
        data.skipBytes(length);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    }


    @Override
    public final int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) {
        try {
            byte[] buffer = this.scratchBuffer;
            // Reads at most 4096 bytes per call. A request for 10000 bytes returns no more than
            // 4096, and the caller must call again for the rest.
            int read = input.read(buffer, 0, Math.min(buffer.length, length));
            // -1 means the input ended. It is returned only when the caller allows end of input;
            // otherwise an EOFException is raised.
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
