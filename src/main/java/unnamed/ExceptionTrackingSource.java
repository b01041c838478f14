package unnamed;

public final class ExceptionTrackingSource extends ForwardingSource {
    public ExceptionTrackingSource(Source delegate) {
      super(delegate);
   }

   @Override
   public final long read(Buffer sink, long byteCount) {
      try {
         return super.read(sink, byteCount);
      } catch (Exception exception) {
         this.failure = exception;
         throw exception;
      }
   }

   public Exception failure;
}
