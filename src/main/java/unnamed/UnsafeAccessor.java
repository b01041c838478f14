/*
 * Finds sun.misc.Unsafe by scanning its declared fields, making each accessible and reading it
 * with a null receiver. It returns the first value that is an Unsafe, or null if none is; run
 * returns the same result for use as a PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction {
    public static Unsafe findUnsafe() throws IllegalAccessException {
        // Look for the static field that holds the Unsafe instance
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        return null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return findUnsafe();
    }
}
