/*
 * Coroutine job state that carries only whether the job is active and reports no node list.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    @Override
    public final String toString() {
        // Prints Empty{Active} when active, otherwise Empty{New}.
        return new StringBuilder("Empty{").append(this.active ? "Active" : "New").append('}').toString();
    }
}
