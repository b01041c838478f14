/*
 * Returns a new byte array of the requested length filled from a per-thread SecureRandom, created
 * on each thread's first use.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class RandomBytes {

    public static final ThreadLocal<SecureRandom> secureRandom;

    /**
     * Length 0 yields an empty array, and a negative length throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        secureRandom.get().nextBytes(bytes);
        return bytes;
    }

    static {
        secureRandom = ThreadLocal.withInitial(SecureRandom::new);
    }
}
