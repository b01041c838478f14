/*
 * Chooses the navigation enter or exit transition for an animated content change. Branch 0 looks
 * at the target entry's destination and returns an EnterTransition; any other branch value looks
 * at the initial entry's destination and returns an ExitTransition. In both cases
 * defaultTransition is used only while the navigator is not popping and overrideState is false;
 * otherwise overrideTransition is used. Both transition functions receive the same scope object
 * that was passed to invoke.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.compose.ComposeNavigator;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;

/**
 * One instance is built per direction, fixed by branch. The navigator and the override flag are
 * read on every call, so changes to them apply to the next transition chosen.
 */
public final class BranchSelector implements Function1 {
    public final int branch;
    public final ComposeNavigator stateHolder;
    public final Function1 overrideTransition;
    public final Function1 defaultTransition;
    public final MutableState overrideState;

    public BranchSelector(ComposeNavigator stateHolder, Function1 overrideTransition, Function1 defaultTransition, MutableState overrideState, int branch) {
        this.branch = branch;
        this.stateHolder = stateHolder;
        this.overrideTransition = overrideTransition;
        this.defaultTransition = defaultTransition;
        this.overrideState = overrideState;
    }

    @Override
    public final Object invoke(Object obj) {
        int branch = this.branch;
        State overrideState = this.overrideState;
        Function1 defaultTransition = this.defaultTransition;
        Function1 overrideTransition = this.overrideTransition;
        ComposeNavigator stateHolder = this.stateHolder;
        AnimatedContentTransitionScope targetPair = (AnimatedContentTransitionScope) obj;
        // Worked case: a forward navigation with overrideState false reads isPop false and the
        // flag false, so defaultTransition runs; a back pop makes isPop true, so
        // overrideTransition runs even while the flag is false.
        switch (branch) {
            case 0: {
                NavDestination destination = ((NavBackStackEntry) targetPair.getTargetState()).getDestination();
                // The destination must be a ComposeNavigator.Destination; any other destination
                // type makes this cast throw ClassCastException.
                ComposeNavigator.Destination node = (ComposeNavigator.Destination) destination;
                EnterTransition entry;
                // The hierarchy is walked in both branches without using its elements
                if (!stateHolder.isPop$navigation_compose_release().getValue() && !(Boolean) overrideState.getValue()) {
                    for (Iterator iterator = NavDestination.Companion.getHierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    entry = (EnterTransition) defaultTransition.invoke(targetPair);
                } else {
                    for (Iterator iterator = NavDestination.Companion.getHierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    entry = (EnterTransition) overrideTransition.invoke(targetPair);
                }
                return entry;
            }
            default: {
                // Exit reads getInitialState, the entry being left, where enter read the target
                // entry.
                NavDestination destination = ((NavBackStackEntry) targetPair.getInitialState()).getDestination();
                ComposeNavigator.Destination node = (ComposeNavigator.Destination) destination;
                ExitTransition exit;
                if (!stateHolder.isPop$navigation_compose_release().getValue() && !(Boolean) overrideState.getValue()) {
                    for (Iterator iterator = NavDestination.Companion.getHierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    exit = (ExitTransition) defaultTransition.invoke(targetPair);
                } else {
                    for (Iterator iterator = NavDestination.Companion.getHierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    exit = (ExitTransition) overrideTransition.invoke(targetPair);
                }
                return exit;
            }
        }
    }
}
