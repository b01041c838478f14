/*
 * Extends DataReader with position queries and with read, skip, copy and peek operations; the try
 * methods and skipOrFail take allowEndOfInput and return a boolean. Parameter order differs:
 * readBytes and copyBytes take offset, length, buffer, while readFully and the try methods take
 * the buffer first.
 */
package unnamed;

import androidx.media3.common.DataReader;

public abstract interface ExtractorInput extends DataReader {
   long getPeekPosition();

   long getPosition();

   long getBufferedPosition();

   boolean skipOrFail(int length, boolean allowEndOfInput);

   int skipBytes(int length);

   int readBytes(int offset, int length, byte[] buffer);

   void readFully(byte[] buffer, int offset, int length);

   boolean tryReadFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);

   void copyBytes(int offset, int length, byte[] buffer);

   void advancePeek(int length);

   void resetPeek();

   void advancePosition(int length);

   boolean tryPeekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);
}
