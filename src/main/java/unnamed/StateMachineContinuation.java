package unnamed;

public final class StateMachineContinuation extends ContinuationBase {
   public int label;
   public Object result;
   public boolean started;
   public PointerPass collector;
   public PointerDensityScope owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks a resume, so the callee continues from this continuation's
      // saved state.
      this.label |= Integer.MIN_VALUE;
      return AwaitHelpers.awaitFirstItem(null, false, null, this);
   }

   public StateMachineContinuation(Continuation continuation) {
      super(continuation);
   }
}
