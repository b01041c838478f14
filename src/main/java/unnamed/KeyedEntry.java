package unnamed;

/**
 * All four functions are kept, but the interface exposes only keyFn and valueFn. parentFn and
 * metadata are reachable only as fields.
 */
public final class KeyedEntry implements KeyedAccessor {
    public final SuspendFunction1 keyFn;
    public final SuspendFunction2 parentFn;
    public final SuspendFunction1 valueFn;
    public final ComposeFunction4 metadata;

    public KeyedEntry(SuspendFunction1 keyFn, SuspendFunction2 parentFn, SuspendFunction1 valueFn, ComposeFunction4 metadata) {
        this.keyFn = keyFn;
        this.parentFn = parentFn;
        this.valueFn = valueFn;
        this.metadata = metadata;
    }

    @Override
    public final SuspendFunction1 getValue() {
        return valueFn;
    }

    @Override
    public final SuspendFunction1 getKey() {
        return keyFn;
    }
}
