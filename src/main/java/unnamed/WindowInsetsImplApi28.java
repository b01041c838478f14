/*
 * Adapts a platform WindowInsets to the wrapper's interface: it reads stable insets lazily into a
 * cached EdgeInsets that a setter can replace, and returns consume results as new wrappers.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplApi28 extends BaseWindowInsetsImpl {
    /**
     * Null means not yet computed; getStableInsets fills it on its first call.
     */
    public EdgeInsets stableInsets = null;

    public WindowInsetsImplApi28(WindowInsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public WindowInsetsWrapper consumeStableInsets() {
        // The consumed insets come back as a new wrapper, and this instance's cached stable insets
        // stay unchanged.
        return WindowInsetsWrapper.wrap(windowInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsWrapper consumeSystemWindowInsets() {
        return WindowInsetsWrapper.wrap(windowInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final EdgeInsets getStableInsets() {
        // Passing null to setStableInsets makes the next call recompute from the platform insets.
        if (stableInsets == null) {
            WindowInsets insets = this.windowInsets;
            stableInsets = EdgeInsets.of(
                        insets.getStableInsetLeft(),
                        insets.getStableInsetTop(),
                        insets.getStableInsetRight(),
                        insets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return windowInsets.isConsumed();
    }

    @Override
    public void setStableInsets(EdgeInsets stableInsets) {
        this.stableInsets = stableInsets;
    }
}
