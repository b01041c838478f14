/*
 * Resumption frame for WatchlistHelpers.isInAnyWatchlist, which stores the resumed result and
 * re-enters that function with this object as its continuation.
 */
package unnamed;

public final class DelayContinuation extends ContinuationBase {
   public DelayContinuation(WatchlistDaoImpl owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit and keeps the lower label bits.
      this.label |= Integer.MIN_VALUE;
      return WatchlistHelpers.isInAnyWatchlist(this.owner, 0L, this);
   }

   public final WatchlistDaoImpl owner;
   public Object result;
   public int label;
}
