/*
 * Declares the reading side of a kotlinx serialization decoder: primitive, string and object
 * reads, bind to open a composite decoder for a descriptor, and withOptions to get a derived
 * reader.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public interface ValueReader {
   byte readByte();

   char readChar();

   double readDouble();

   float readFloat();

   int readInt();

   long readLong();

   CompositeDecoder bind(SerialDescriptor descriptor);

   Object readObject(DeserializationStrategy node);

   short readShort();

   String readString();

   ValueReader withOptions(SerialDescriptor descriptor);

   boolean hasValue();

   boolean readBoolean();
}
