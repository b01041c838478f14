/*
 * An image decoder with one input and one output buffer slot. It turns each input buffer's bytes
 * into a bitmap on a ThumbnailOutputBuffer and copies the input timestamp. The size limit comes
 * from the activity's display size when an activity is given, otherwise 4096. Decode failures are
 * returned as DecoderException objects instead of being thrown.
 */
package unnamed;

import android.graphics.Point;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ThumbnailDecoder extends DecoderBase {
   public final VideoPlayerActivity activity;
   public final int maxImageSize;

   public ThumbnailDecoder(VideoPlayerActivity activity) {
      super(new InputBuffer[1], new ThumbnailOutputBuffer[1]);
      this.activity = activity;
      // -1 means no preset limit, so decode derives one for each buffer.
      this.maxImageSize = -1;
   }

   @Override
   public final InputBuffer createInputBuffer() {
      return new InputBuffer(1);
   }

   @Override
   public final OutputBuffer createOutputBuffer() {
      return new ThumbnailOutputBuffer(this);
   }

   @Override
   public final DecodeException createUnexpectedDecodeException(Throwable error) {
      return new DecoderException("Unexpected decode error", error);
   }

   @Override
   public final DecodeException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
      ThumbnailOutputBuffer output = (ThumbnailOutputBuffer) outputBuffer;
      ByteBuffer data = inputBuffer.data;
      data.getClass();
      // Decoding reads the backing array directly, so the buffer must be array-backed with an
      // offset of 0.
      Logs.checkState(data.hasArray());
      Logs.checkArgument(data.arrayOffset() == 0);
      DecoderException exception;
      try {
         int maxSize = this.maxImageSize;
         if (maxSize == -1) {
            VideoPlayerActivity activity = this.activity;
            if (activity != null) {
               // Limit decoding to twice the display size, scaled by the track dimensions when known.
               Point displaySize = Util.getDisplaySize(activity);
               int width = displaySize.x;
               int height = displaySize.y;
               TrackFormat format = inputBuffer.format;
               if (format != null) {
                  int formatWidth = format.width;
                  if (formatWidth != -1) {
                     width *= formatWidth;
                  }
                  int formatHeight = format.height;
                  if (formatHeight != -1) {
                     height *= formatHeight;
                  }
               }
               // Example: a 1080x2400 display with a 3x1 format gives max(3240, 2400) * 2 - 1 =
               // 6479. A dimension of -1 leaves that side unscaled.
               maxSize = Math.max(width, height) * 2 - 1;
            } else {
               // Without an activity, the limit is fixed at 4096.
               maxSize = 4096;
            }
         }
         byte[] bytes = data.array();
         output.bitmap = RangeMath.decodeSampledBitmap(data.remaining(), maxSize, bytes);
      } catch (BitmapException bitmapException) {
         exception = new DecoderException("Could not decode image data with BitmapFactory.", bitmapException);
         return exception;
      } catch (IOException ioException) {
         exception = new DecoderException(ioException);
         return exception;
      }
      // The timestamp is copied only on success; errors return early and leave it unchanged.
      output.timestamp = inputBuffer.timestamp;
      return null;
   }
}
