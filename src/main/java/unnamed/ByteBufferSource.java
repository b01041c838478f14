/*
 * Carries a ByteBuffer as Coil image-source metadata, storing the given reference as is.
 */
package unnamed;

import java.nio.ByteBuffer;

import coil3.decode.ImageSource;

public final class ByteBufferSource extends ImageSource.Metadata {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
