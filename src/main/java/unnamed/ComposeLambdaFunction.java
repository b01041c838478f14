/*
 * Restart lambda that re-invokes one of three composables with the stored category name, choosing
 * by id: 0 the title, 1 the label, anything else the chip section.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambdaFunction implements SuspendFunction2 {
    public final String $categoryName;

    public final int $changed;
    public final int id;

    public ComposeLambdaFunction(String categoryName, int changed, int id) {
        this.id = id;
        this.$categoryName = categoryName;
        this.$changed = changed;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.id) {
            case 0:
                // Bit 0 is set on the saved changed mask and the result is passed through
                // updateChangedFlags before each call; the same mask rule applies in all three
                // branches.
                CategoryViews.CategoryTitle(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$categoryName);
                break;
            case 1:
                CategoryViews.CategoryLabel(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$categoryName);
                break;
            default:
                CommonUi.ChipSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$categoryName);
                break;
        }
        return Unit.INSTANCE;
    }
}
