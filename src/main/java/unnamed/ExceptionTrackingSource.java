/*
 * An Okio source wrapper that passes each read to its delegate and, when the read throws, records
 * the exception in failure before rethrowing it unchanged.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExceptionTrackingSource extends ForwardingSource {
    public ExceptionTrackingSource(Source delegate) {
      super(delegate);
   }

   @Override
   public final long read(Buffer sink, long byteCount) throws IOException {
      try {
         return super.read(sink, byteCount);
      } catch (Exception exception) {
         this.failure = exception;
         throw exception;
      }
   }

   /**
    * Holds the latest read failure; a later successful read does not clear it.
    */
   public Exception failure;
}
