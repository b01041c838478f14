/*
 * Adapts a TextDragObserver to a no-argument Kotlin function: invoking it calls onStop when
 * variant is 0 and onCancel for any other variant, then returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int variant;
    public final TextDragObserver adapter;

    public ActionCallback(TextDragObserver viewAdapter, int variant) {
        this.variant = variant;
        this.adapter = viewAdapter;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the stop path; every other value, including negatives, cancels.
        switch (this.variant) {
            case 0:
                this.adapter.onStop();
                return Unit.INSTANCE;
            default:
                this.adapter.onCancel();
                return Unit.INSTANCE;
        }
    }
}
