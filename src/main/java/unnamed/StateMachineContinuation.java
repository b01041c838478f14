/*
 * Suspension frame for awaitFirstDown. Its fields keep the state saved across suspension, and
 * invokeSuspend records the result and resumes the function with this frame.
 */
package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public boolean started;
   public PointerEventPass collector;
   public AwaitPointerEventScope owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting label's sign bit tells awaitFirstDown it is resuming this frame, so it continues
      // from the saved step rather than starting over.
      this.label |= Integer.MIN_VALUE;
      return TapGestureDetectorKt.awaitFirstDown(null, false, null, this);
   }

   public StateMachineContinuation(Continuation continuation) {
      super(continuation);
   }
}
