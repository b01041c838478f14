/*
 * A final MessageException subclass that only passes its message upward.
 */
package unnamed;

public final class MessageException2 extends MessageException {
   public MessageException2(String message) {
      super(message);
   }
}
