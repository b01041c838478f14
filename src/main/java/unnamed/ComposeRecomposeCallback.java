/*
 * Re-runs one CircularIndicator call. The constructor captures that call's arguments. invoke takes
 * a Composer as its first argument and ignores the second, passes the same values back to
 * CircularIndicator with the changed flags recomputed, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRecomposeCallback implements Lambda2 {
   public final ModifierChain progress;
   public final long color;
   public final float strokeWidth;
   public final long trackColor;
   public final int strokeCap;
   public final int changed;
   public final int extraChanged;
   public final float gapSize;

   public ComposeRecomposeCallback(ModifierChain progress, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, int changed, int extraChanged) {
      this.progress = progress;
      this.color = color;
      this.strokeWidth = strokeWidth;
      this.trackColor = trackColor;
      this.strokeCap = strokeCap;
      this.gapSize = gapSize;
      this.changed = changed;
      this.extraChanged = extraChanged;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // ORing in bit 0 sets the force flag of Compose's changed-flag convention before
      // updateChangedFlags adjusts the bits, so the replayed call runs its body instead of
      // skipping; extraChanged is passed on as stored.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      IndicatorComposables.CircularIndicator(this.progress, this.color, this.strokeWidth, this.trackColor, this.strokeCap, this.gapSize, composer, updateChangedFlags, this.extraChanged);
      return Unit.INSTANCE;
   }
}
