/*
 * Suspension frame for owner.collect, whose fields hold the saved state. invokeSuspend stores the
 * resumed result, sets label's sign bit to mark a resume, and calls collect again with this frame.
 */
package unnamed;

public final class SuspendStepContinuation extends ContinuationBase {
   public ValueCollector unit;
   public FlowCollectorWrapper sink;
   public StateUpdater updater;
   public final FlowCollectorWrapper owner;
   public Object result;
   public int label;

   public SuspendStepContinuation(FlowCollectorWrapper owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
