package unnamed;

public abstract class Base64Alphabets {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // Read only for its class initialization.
        ByteConstants instance = ByteConstants.INSTANCE;
        STANDARD_ALPHABET = ByteData.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        ByteData.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
