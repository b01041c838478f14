package unnamed;

import java.nio.ByteBuffer;

/**
 * Keeps the given buffer itself, so its position and limit are shared with the caller.
 */
public final class ByteBufferSource extends ContentSource {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
