/*
 * Reads an upstream stream in which fixed-size runs of payload alternate with length-prefixed
 * padded blocks. Payload bytes go to the caller, and each block's content goes to the track
 * state's output as one sample. After every blockSize payload bytes, one length byte is read, then
 * the block, and trailing zero bytes are trimmed. Only reading is supported: open and close throw,
 * while listeners, URI and headers pass straight to upstream.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class PaddedBlockSource implements DataSource {
   public final DataSource upstream;
   public final int blockSize;
   public final TrackState trackState;
   public final byte[] singleByte;
   /**
    * Counts the payload bytes left before the next block header. It starts at blockSize, so the
    * stream must begin with payload.
    */
   public int remaining;

   public PaddedBlockSource(DataSource upstream, int blockSize, TrackState trackState) {
      boolean positive;
      if (blockSize > 0) {
         positive = true;
      } else {
         positive = false;
      }

      // A zero or negative block size would mean a header on every read and is rejected here.
      Assertions.checkArgument(positive);
      this.upstream = upstream;
      this.blockSize = blockSize;
      this.trackState = trackState;
      this.singleByte = new byte[1];
      this.remaining = blockSize;
   }

   @Override
   public final void addTransferListener(TransferListener transferListener) {
      this.upstream.addTransferListener(transferListener);
   }

   @Override
   public final void close() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final long open(DataSpec dataSpec) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws TransportException, SourceException, DecodeException, ChannelException, StreamException, ReadException {
      int pending = this.remaining;
      ByteSource source = this.upstream;
      if (pending == 0) {
         byte[] lengthByte = this.singleByte;
         // End of stream at a header position returns -1 before any payload is read.
         if (source.read(lengthByte, 0, 1) == -1) {
            return -1;
         }

         // The leading byte gives the length of the padded block in units of 16 bytes.
         int blockLength = (lengthByte[0] & 255) << 4;
         // A zero length byte means no block follows, and only the payload count is reset.
         if (blockLength != 0) {
            byte[] block = new byte[blockLength];
            int position = 0;

            int bytesRead;
            // Upstream reads may return fewer bytes than asked, so this loops until the block is
            // full. End of stream mid-block returns -1.
            for(; position < blockLength; position += bytesRead) {
               bytesRead = source.read(block, position, blockLength - position);
               if (bytesRead == -1) {
                  return -1;
               }
            }

            // Trailing zero bytes are padding.
            for(; blockLength > 0; --blockLength) {
               if (block[blockLength - 1] != 0) {
                  break;
               }
            }

            // Example: a 32-byte block whose last 5 bytes are zero keeps 27. An all-zero block
            // writes no sample.
            if (blockLength > 0) {
               ParsableByteArray data = new ParsableByteArray(block, blockLength);
               TrackState state = this.trackState;
               long timeUs;
               // The first sample uses lastTimeUs. Later ones take the larger of the clock's
               // elapsed time and lastTimeUs, so timestamps do not go backwards.
               if (!state.written) {
                  timeUs = state.lastTimeUs;
               } else {
                  timeUs = Math.max(state.lendClock.elapsedUs(true), state.lastTimeUs);
               }

               // The sample size is read from the start of the trimmed data, and that many
               // following bytes are written as the sample.
               int sampleSize = data.readFrameLength();
               TrackOutput output = state.output;
               output.writeData(sampleSize, data);
               output.writeSampleMetadata(timeUs, 1, sampleSize, 0, null);
               state.written = true;
            }
         }

         this.remaining = this.blockSize;
      }

      // A read never crosses into the next header. With 3 payload bytes left and length 10, at
      // most 3 bytes are returned.
      int read = source.read(buffer, offset, Math.min(this.remaining, length));
      if (read != -1) {
         this.remaining -= read;
      }

      return read;
   }

   @Override
   public final Uri getUri() {
      return this.upstream.getUri();
   }

   @Override
   public final Map getResponseHeaders() {
      return this.upstream.getResponseHeaders();
   }
}
