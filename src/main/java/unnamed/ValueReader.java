package unnamed;

/**
 * One read per value type; bind and withOptions both take a SerialDescriptor.
 */
public interface ValueReader {
   byte readByte();

   char readChar();

   double readDouble();

   float readFloat();

   int readInt();

   long readLong();

   ValueBinding bind(SerialDescriptor descriptor);

   Object readObject(Node node);

   short readShort();

   String readString();

   ValueReader withOptions(SerialDescriptor descriptor);

   boolean hasValue();

   boolean readBoolean();
}
