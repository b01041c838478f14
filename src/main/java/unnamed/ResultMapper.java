package unnamed;

/**
 * Two hooks: one call that takes a continuation, and one that unwraps a value.
 */
public interface ResultMapper {
    Object invokeWith(Continuation2 continuation2, Object obj);

    Object unwrap(Object obj);
}
