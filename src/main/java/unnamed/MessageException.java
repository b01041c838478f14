/*
 * A MessageBase subclass that only passes its message string to the superclass.
 */
package unnamed;

public final class MessageException extends MessageBase {
    public MessageException(String str) {
        super(str);
    }
}
