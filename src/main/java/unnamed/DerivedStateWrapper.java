package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

/**
 * Wraps a {@link ScrollController}, delegating scrolling to it and exposing
 * two scroll flags derived from a {@link ScrollStateHolder}.
 */
public final class DerivedStateWrapper implements ScrollController {
   public final State canScrollForward;
   public final State canScrollBackward;
   public final ScrollController delegate;

   public DerivedStateWrapper(ScrollController delegate, ScrollStateHolder holder) {
      this.delegate = delegate;
      // derivedStateOf notifies readers only when the boolean result changes, not on every change
      // in the holder. Index 0 computes forward and 1 computes backward.
      this.canScrollForward = SnapshotStateKt.derivedStateOf(new CanScrollComputation(holder, 0));
      this.canScrollBackward = SnapshotStateKt.derivedStateOf(new CanScrollComputation(holder, 1));
   }

   @Override
   public final boolean canScrollBackward() {
      // Reading this value inside an observed scope subscribes the reader to changes.
      return (Boolean)this.canScrollBackward.getValue();
   }

   @Override
   public final boolean canScrollForward() {
      return (Boolean)this.canScrollForward.getValue();
   }

   @Override
   public final float dispatchRawDelta(float delta) {
      // Scrolling goes to the delegate, but the two flags come from the holder, so they need not
      // match the delegate's own.
      return this.delegate.dispatchRawDelta(delta);
   }

   @Override
   public final boolean isScrollInProgress() {
      return this.delegate.isScrollInProgress();
   }

   @Override
   public final Object scroll(ScrollPriority priority, Lambda2 block, ContinuationBase continuation) {
      return this.delegate.scroll(priority, block, continuation);
   }
}
