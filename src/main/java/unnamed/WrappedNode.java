package unnamed;

/**
 * Graph node that also carries a NodeContent alongside its navigator.
 */
public final class WrappedNode extends GraphNode {
    public final NodeContent content;

    public WrappedNode(NodeNavigator navigator, NodeContent content) {
        super(navigator);
        this.content = content;
    }
}
