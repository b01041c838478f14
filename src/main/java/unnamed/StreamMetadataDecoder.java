/*
 * Turns an in-stream metadata block into one IcyInfo entry. The bytes are decoded as UTF-8, or as
 * ISO-8859-1 if that fails, and the text is scanned for key='value'; pairs. The raw bytes always
 * go into the entry; the title and URL go in only when the text could be decoded.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.icy.IcyInfo;
import com.google.common.base.Ascii;

public final class StreamMetadataDecoder extends SimpleMetadataDecoder {
    /**
     * Flag 32 is Pattern.DOTALL, so keys and values may span line breaks; the lazy groups stop at
     * the first =' and the first ';.
     */
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder latin1Decoder;
    public final CharsetDecoder utf8Decoder;

    public StreamMetadataDecoder() {
        Charset charset = StandardCharsets.UTF_8;
        this.utf8Decoder = charset.newDecoder();
        this.latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
    }

    @Override
    public final Metadata decode(MetadataInputBuffer buffer, ByteBuffer byteBuffer) {
        String text;

        CharsetDecoder fallbackDecoder = this.latin1Decoder;
        CharsetDecoder primaryDecoder = this.utf8Decoder;
        try {
            text = primaryDecoder.decode(byteBuffer).toString();

        } catch (CharacterCodingException e) {
            primaryDecoder.reset();
            // Rewinding lets the fallback decoder read the block from its first byte.
            byteBuffer.rewind();
            // Not valid UTF-8: fall back to ISO-8859-1.
            try {
                text = fallbackDecoder.decode(byteBuffer).toString();

            } catch (CharacterCodingException unused) {
                text = null;

            } finally {
                fallbackDecoder.reset();
                byteBuffer.rewind();
            }

        } finally {
            // Resetting the decoder and rewinding the buffer leave both ready for the next block
            // and for the raw copy below.
            primaryDecoder.reset();
            byteBuffer.rewind();
        }
        // The raw copy takes every byte up to the limit, starting at position 0 after the rewinds.
        byte[] rawData = new byte[byteBuffer.limit()];
        byteBuffer.get(rawData);

        if (text == null) {
            Metadata.Entry[] entries = new Metadata.Entry[1];
            entries[0] = new IcyInfo(rawData, null, null);
            return new Metadata(entries);
        }
        Matcher matcher = METADATA_PATTERN.matcher(text);
        String title = null;
        String url = null;
        // Each search starts where the last match ended. Keys are compared in lower case, so
        // StreamTitle='A';StreamUrl='B'; yields title A and URL B, and a later duplicate key
        // overwrites an earlier one.
        for (int i = 0; matcher.find(i); i = matcher.end()) {


            String key = matcher.group(1);
            String value = matcher.group(2);

            if (key == null) {
                continue;
            } else {
                String lowerKey = Ascii.toLowerCase(key);

                switch (lowerKey) {
                    case "streamurl":
                        url = value;
                        break;
                    case "streamtitle":
                        title = value;
                        break;
                }


            }


        }
        Metadata.Entry[] resultEntries = new Metadata.Entry[1];
        resultEntries[0] = new IcyInfo(rawData, title, url);
        return new Metadata(resultEntries);
    }
}
