package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Iterator;

/**
 * Chooses the enter or exit transition for a navigation change.
 */
public final class BranchSelector implements Function1 {
    public final int branch;
    public final StateHolder stateHolder;
    public final Function1 overrideTransition;
    public final Function1 defaultTransition;
    public final MutableState overrideState;

    public BranchSelector(StateHolder stateHolder, Function1 overrideTransition, Function1 defaultTransition, MutableState overrideState, int branch) {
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
        StateHolder stateHolder = this.stateHolder;
        ValuePairComparator targetPair = (ValuePairComparator) obj;
        // Branch 0 builds an enter transition from the target entry. Every other branch value
        // builds an exit transition from the initial entry.
        switch (branch) {
            case 0: {
                NavDestination destination = ((NavEntry) targetPair.getTarget()).destination;
                DestinationNode node = (DestinationNode) destination;
                EnterTransition entry;
                // The hierarchy is walked in both branches without using its elements
                if (!(Boolean) stateHolder.active.getValue() && !(Boolean) overrideState.getValue()) {
                    for (Iterator iterator = CollectionUtils.hierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    entry = (EnterTransition) defaultTransition.invoke(targetPair);
                } else {
                    for (Iterator iterator = CollectionUtils.hierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    entry = (EnterTransition) overrideTransition.invoke(targetPair);
                }
                return entry;
            }
            default: {
                NavDestination destination = ((NavEntry) targetPair.getInitial()).destination;
                DestinationNode node = (DestinationNode) destination;
                ExitTransition exit;
                // Same flag rule as the enter branch.
                if (!(Boolean) stateHolder.active.getValue() && !(Boolean) overrideState.getValue()) {
                    for (Iterator iterator = CollectionUtils.hierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    exit = (ExitTransition) defaultTransition.invoke(targetPair);
                } else {
                    for (Iterator iterator = CollectionUtils.hierarchy(node).iterator(); iterator.hasNext();) {
                        iterator.next();
                    }
                    exit = (ExitTransition) overrideTransition.invoke(targetPair);
                }
                return exit;
            }
        }
    }
}
