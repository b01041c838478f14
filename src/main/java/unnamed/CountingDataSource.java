/*
 * Wraps another media data source and forwards each call to it, keeping a running total of the
 * bytes that read returns. open records the requested URI and clears the cached headers before
 * delegating. It then refreshes both from the upstream source, whether or not opening succeeded.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import java.io.IOException;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource {
    /**
     * Accumulates across every open and is never reset here; end-of-input results of -1 are not
     * added.
     */
    public long bytesRead;
    public final DataSource upstream;

    /**
     * These fields are snapshots taken around open, while getUri and getResponseHeaders query
     * upstream directly instead.
     */
    public Uri uri = Uri.EMPTY;
    public Map responseHeaders = Collections.EMPTY_MAP;

    public CountingDataSource(DataSource dataSource) {
        dataSource.getClass();
        this.upstream = dataSource;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final void close() throws IOException {
        upstream.close();
    }

    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        responseHeaders = Collections.EMPTY_MAP;
        try {
            return upstream.open(dataSpec);
        } finally {
            Uri uri = upstream.getUri();
            if (uri != null) {
                this.uri = uri;
            }
            responseHeaders = upstream.getResponseHeaders();
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = upstream.read(bArr, i, i2);
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }
}
