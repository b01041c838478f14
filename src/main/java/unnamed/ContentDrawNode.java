package unnamed;

/**
 * Draw node that draws only what scope.a() produces; u() does nothing.
 */
public final class ContentDrawNode extends zh2 implements dx0 {
    @Override
    public final void H(q02 scope) {
        scope.a();
    }

    @Override
    public final void u() {
    }
}
