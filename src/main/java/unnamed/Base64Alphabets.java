/*
 * Holds the standard Base64 alphabet as a byte array, built once in the static initializer by
 * UTF-8 encoding the 64-character table through okio.
 */
package unnamed;

import okio.ByteString;

public abstract class Base64Alphabets {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // Read only for its class initialization.
        ByteString.Companion instance = ByteString.Companion;
        STANDARD_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
