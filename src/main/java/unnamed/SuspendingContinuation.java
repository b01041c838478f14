/*
 * Resumption frame for Repository.fetch: invokeSuspend records the resumed result, sets the sign
 * bit of label and calls fetch again, with nulls for its three middle arguments and this frame as
 * the continuation.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
   public SuspendingContinuation(Repository owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return Repository.fetch(this.owner, null, null, null, this);
   }

   public final Repository owner;
   public Object result;
   public int label;
   public Store cursor;
   public Object value;
   public QueryScope scope;
}
