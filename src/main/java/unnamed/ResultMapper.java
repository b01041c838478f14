/*
 * Contract with one method that takes a continuation and a value, and another that unwraps a
 * value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultMapper {
    Object invokeWith(Continuation continuation2, Object obj);

    Object unwrap(Object obj);
}
