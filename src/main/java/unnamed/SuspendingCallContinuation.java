/*
 * Carries the state of CallDispatcher.callSuspending across suspension: the label, the resume
 * value, the held lock and the current job. Resuming stores the value, sets label's sign bit and
 * re-enters callSuspending with null and itself.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationBase {
   public final CallDispatcher owner;
   public CallJob job;
   public Object result;
   public int label;
   public CallLock mutex;

   public SuspendingCallContinuation(CallDispatcher owner, ContinuationBase continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      label |= Integer.MIN_VALUE;
      return owner.callSuspending(null, this);
   }
}
