/*
 * Two-argument coroutine body that closes target once when run. invoke uses create to build a
 * fresh copy bound to the given completion and then runs that copy's invokeSuspend. The variant
 * picks whether exceptions from Empty.close are swallowed or propagate.
 */
package unnamed;

public final class CloseSuspendLambda extends SuspendLambda implements SuspendFunction2 {
   public final int variant;
   public final Empty target;

   public CloseSuspendLambda(Empty target, Continuation completion, int variant) {
      super(2, completion);
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Variants 0-16 are copied as they are; any other value becomes 17.
      int nextVariant = this.variant >= 0 && this.variant <= 16 ? this.variant : 17;
      return new CloseSuspendLambda(this.target, completion, nextVariant);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CloseSuspendLambda lambda = (CloseSuspendLambda)this.create((CoroutineScope)scope, (Continuation)completion);
      // The result of invokeSuspend is discarded, and invoke always returns Unit.
      lambda.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      // A failed earlier result is rethrown here, before any close is attempted.
      ResultKt.throwOnFailure(result);
      if (this.variant >= 0 && this.variant <= 16) {
         // Variants 0-16 ignore failures while closing; the last variant lets them through.
         try {
            Empty.close(this.target);
         } catch (Exception e) {
         }
      } else {
         Empty.close(this.target);
      }

      return unit;
   }
}
