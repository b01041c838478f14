/*
 * Declares a buffered byte reader that is both an okio Source and an NIO ReadableByteChannel. It
 * adds the buffered operations: option selection, requiring or peeking bytes ahead, reading
 * fixed-width numbers and UTF-8 text, skipping bytes, and reaching the underlying Buffer.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;
import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    long select(Options options);

    boolean request(long byteCount);

    String readUtf8Line() throws EOFException;

    void require(long byteCount) throws EOFException;

    long readLong() throws EOFException;

    ByteString peek(long byteCount);

    byte readByte();

    int readInt();

    short readShort();

    void skip(long byteCount);

    Buffer buffer();

    String readUtf8(long byteCount) throws EOFException;
}
