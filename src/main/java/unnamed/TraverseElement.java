package unnamed;

public final class TraverseElement extends ModifierNode implements TraverseKeyProvider {
    public boolean dirty;
    /**
     * Every instance returns this one shared static key.
     */
    public static final TaggedObject TRAVERSE_KEY = new TaggedObject(13);

    @Override
    public final Object getTraverseKey() {
        return TRAVERSE_KEY;
    }
}
