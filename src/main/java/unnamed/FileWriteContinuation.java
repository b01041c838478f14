/*
 * Keeps the state of FileStreamWriter.write between resumptions: the step label, the value it was
 * resumed with, and two output streams that must outlive a suspension.
 */
package unnamed;

import java.io.FileOutputStream;

public final class FileWriteContinuation extends ContinuationBase {
   public final FileStreamWriter enclosingInstance;
   public int label;
   public FileOutputStream firstStream;
   public Object result;
   public FileOutputStream secondStream;

   public FileWriteContinuation(FileStreamWriter enclosingInstance, ContinuationBase completion) {
      super(completion);
      this.enclosingInstance = enclosingInstance;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resume value and sets the sign bit of label, then re-enters write with null and
      // this object, so the state write needs on re-entry lives in these fields.
      label |= Integer.MIN_VALUE;
      return enclosingInstance.write(null, this);
   }
}
