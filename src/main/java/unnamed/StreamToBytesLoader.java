/*
 * Reads a whole DataSpec into a byte array for the media Loader. load opens a byte-counting
 * wrapper around the source, reads until end of input into a buffer that grows as needed, and
 * closes the source in finally. The received data sits at the front of buffer, and getBytesRead
 * gives its length. cancelLoad does nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.upstream.Loader;

public final class StreamToBytesLoader implements Loader.Loadable {
    public final StatsDataSource reader;
    public final DataSpec source;
    public byte[] buffer;

    public StreamToBytesLoader(DataSpec source, DataSource dataSource) {
        LoadEventInfo.getNewId();
        this.source = source;
        this.reader = new StatsDataSource(dataSource);
    }

    @Override
    public final void load() throws IOException {
        StatsDataSource reader = this.reader;
        // The count is reset so that getBytesRead measures only this load.
        reader.resetBytesRead();
        try {
            reader.open(this.source);


            // Reads until end of input, doubling the buffer whenever it is full.
            int count;
            for (int total = 0; total != -1; total = count) {
                // The write offset is taken from the running byte count on each pass, and read
                // returning -1 at end of input stops the loop. For example, once 1024 bytes fill
                // the buffer, it grows to 2048 and reading resumes at offset 1024.
                total = (int) reader.getBytesRead();
                byte[] data = this.buffer;
                if (data == null) {
                    this.buffer = new byte[1024];
                } else if (total == data.length) {
                    this.buffer = Arrays.copyOf(data, data.length * 2);
                }
                byte[] buf = this.buffer;
                // Fill the rest of buf starting from the current end
                count = reader.read(buf, total, buf.length - total);
            }
        } finally {
            // A failure while closing is swallowed so it cannot replace an exception thrown by the
            // read loop.
            try {
                reader.close();
            } catch (IOException skip) {
            }
        }
    }

    @Override
    public final void cancelLoad() {
    }
}
