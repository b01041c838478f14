/*
 * Finds views through a primary finder while it has a view, and otherwise asks a fallback
 * provider.
 */
package unnamed;

import android.view.View;

public final class FallbackViewFinder extends ViewFinder {

	public final ViewProvider fallbackFinder;

	public final ViewFinder primaryFinder;

	public FallbackViewFinder(ViewProvider fallbackFinder, ViewFinder primaryFinder) {
		this.fallbackFinder = fallbackFinder;
        this.primaryFinder = primaryFinder;
	}


	@Override
	public final View findViewById(int i) {
        return this.primaryFinder.hasView() ? this.primaryFinder.findViewById(i) : this.fallbackFinder.onFindViewById(i);
    }

	@Override
	public final boolean hasView() {
        // Reports a view when either source has one, checking the primary first.
        return this.primaryFinder.hasView() || this.fallbackFinder.onHasView();
    }
}
