package unnamed;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final HandlerList getList() {
        return null;
    }

    @Override
    public final String toString() {
        return Logger2.appendTail(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}
