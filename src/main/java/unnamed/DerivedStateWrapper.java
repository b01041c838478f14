/*
 * Scrolling and the in-progress check go straight to the delegate. Only the two can-scroll answers
 * are computed here, from the holder's offset and maximum, inside derived states, so readers get a
 * cached Boolean that is recomputed only when those snapshot values change.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Wraps a {@link ScrollableState}, delegating scrolling to it and exposing
 * two scroll flags derived from a {@link TextFieldScrollerPosition}.
 */
public final class DerivedStateWrapper implements ScrollableState {
   public final State canScrollForward;
   public final State canScrollBackward;
   public final ScrollableState delegate;

   public DerivedStateWrapper(ScrollableState delegate, TextFieldScrollerPosition holder) {
      this.delegate = delegate;
      // Forward scrolling is possible while offset is below maximum: offset 30 with maximum 100
      // gives true, and offset 100 gives false.
      this.canScrollForward = SnapshotStateKt.derivedStateOf(() -> holder.getOffset() < holder.getMaximum());
      // Backward scrolling needs an offset above zero, so at offset 0 this is false.
      this.canScrollBackward = SnapshotStateKt.derivedStateOf(() -> holder.getOffset() > 0f);
   }

   @Override
   public final boolean getCanScrollBackward() {
      // Reading the derived value inside a snapshot observer records the read, so that reader is
      // notified when the answer flips.
      return (Boolean)this.canScrollBackward.getValue();
   }

   @Override
   public final boolean getCanScrollForward() {
      return (Boolean)this.canScrollForward.getValue();
   }

   @Override
   public final float dispatchRawDelta(float delta) {
      return this.delegate.dispatchRawDelta(delta);
   }

   @Override
   public final boolean isScrollInProgress() {
      return this.delegate.isScrollInProgress();
   }

   @Override
   public final Object scroll(MutatePriority priority, Function2 block, Continuation continuation) {
      return this.delegate.scroll(priority, block, continuation);
   }
}
