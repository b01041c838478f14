/*
 * Captures from an operation's fragment the transition and overlap flag to use, picking reenter or
 * return variants when popping, plus an optional shared-element transition. resolveTransition maps
 * a transition object to the implementation able to run it.
 */
package unnamed;

import android.transition.Transition;

public final class FragmentTransitionInfo extends OperationInfo {

    public final Object transition;

    public final boolean allowOverlap;

    public final Object sharedElementTransition;

    public FragmentTransitionInfo(Operation operation, CancellationSignal cancellationSignal, boolean isPop, boolean providesSharedElementTransition) {
        super(operation, cancellationSignal);
        Fragment fragment = operation.fragment;
        // Type 2 takes enter or reenter with the fragment's matching overlap flag; every other
        // type takes exit or return, with overlap always true.
        if (operation.type == 2) {
            this.transition = isPop ? fragment.getReenterTransition() : fragment.getEnterTransition();
            this.allowOverlap = isPop ? fragment.getAllowReturnTransitionOverlap() : fragment.getAllowEnterTransitionOverlap();
        } else {
            this.transition = isPop ? fragment.getReturnTransition() : fragment.getExitTransition();
            this.allowOverlap = true;
        }
        if (providesSharedElementTransition) {
            this.sharedElementTransition = isPop ? fragment.getSharedElementReturnTransition() : fragment.getSharedElementEnterTransition();
        } else {
            this.sharedElementTransition = null;
        }
    }

    /**
     * Null yields null; an android.transition.Transition maps to the framework impl; anything else
     * maps to the support impl if that exists and accepts it, and otherwise causes an
     * IllegalArgumentException.
     */
    public final TransitionImpl resolveTransition(Object obj) {
        if (obj == null) {
            return null;
        }
        FrameworkImpl frameworkImpl = FrameworkImpls.framework;
        if (obj instanceof Transition) {
            return frameworkImpl;
        }
        TransitionImpl transitionImpl = FrameworkImpls.support;
        if (transitionImpl != null && transitionImpl.canHandleTransition(obj)) {
            return transitionImpl;
        }
        throw new IllegalArgumentException("Transition " + obj + " for fragment " + ((Operation) this.operation).fragment + " is not a valid framework Transition or AndroidX Transition");
    }
}
