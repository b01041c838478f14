/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding onto the stream's sink. Each write
 * emits one chunk, close emits the terminating zero-length chunk and detaches the timeout, and
 * flush passes through to the sink until the sink is closed.
 */
package unnamed;

public final class ChunkedSink implements Sink {
    public final HttpStream stream;
    public final StreamTimeout timeout;
    public boolean closed;

    public ChunkedSink(HttpStream stream) {
        this.stream = stream;
        this.timeout = new StreamTimeout(stream.sink.timeout());
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        BufferedSink sink = stream.sink;
        if (closed) {
            Logger2.fail("closed");
            return;
        }
        // A zero-length chunk would be read as the end of the body, so empty writes emit nothing.
        if (byteCount == 0L) {
            return;
        }
        // The chunk header is the size in hex, so 26 bytes produce "1a" and CRLF, followed by the
        // data and a closing CRLF.
        sink.writeHexadecimalUnsignedLong(byteCount);
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        // A final chunk of size zero plus an empty trailer ends the body; closed is set first, so
        // a repeated close writes nothing.
        stream.sink.writeUtf8("0\r\n\r\n");
        StreamTimeout streamTimeout = timeout;
        Timeout delegate = streamTimeout.delegate;
        // Swapping in Timeout.NONE detaches the stream's original timeout before that timeout's
        // own methods are called.
        streamTimeout.delegate = Timeout.NONE;
        delegate.a();
        delegate.b();
        stream.state = 3;
    }

    @Override
    public final synchronized void flush() {
        if (closed) {
            return;
        }
        stream.sink.flush();
    }
}
