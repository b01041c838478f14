package unnamed;

/**
 * Node element that handles bring-into-view requests for the given coordinates.
 */
public interface BringIntoViewHandler extends LayoutNodeElement {
    Object bringIntoView(NodeCoordinates coordinates, ComposableContent2 provider, Continuation2 continuation);
}
