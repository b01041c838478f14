/*
 * Tokenizer helpers for a CSS-like byte stream held in a ParsableByteArray. Whitespace and block
 * comments are skipped first, then either a run of identifier characters or one other byte is
 * returned as a token. Each helper moves the array's position past what it consumed. Callers pass
 * in a StringBuilder, which readIdentifier clears and reuses on every call.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import java.util.regex.Pattern;

public final class CssParserUtil {
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches a number with an optional fraction followed by px, em or %, so "1.5em" gives the
     * groups "1.5" and "em"; a leading sign or an exponent does not match.
     */
    public static final Pattern unitPattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final ParsableByteArray scratch = new ParsableByteArray();
    public final StringBuilder tokenBuilder = new StringBuilder();

    public static String readIdentifier(ParsableByteArray input, StringBuilder sb) {
        int i;
        boolean done = false;
        sb.setLength(0);
        int position = input.getPosition();
        int limit = input.limit();
        // Scans ahead without moving the array and stops at the first byte that is not a letter,
        // digit, '#', '-', '.' or '_'. For "#id.cls{" the run is "#id.cls" and the position ends
        // on '{'.
        while (position < limit && !done) {
            char c = (char) input.getData()[position];
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && ((c < '0' || c > '9') && c != '#' && c != '-' && c != '.' && c != '_'))) {
                done = true;
            } else {
                position++;
                sb.append(c);
            }
        }
        i = input.getPosition();
        input.skipBytes(position - i);
        return sb.toString();
    }

    public static String readToken(ParsableByteArray input, StringBuilder sb) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = readIdentifier(input, sb);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        // No identifier starts here, so the single byte is returned as a one-character token, such
        // as "{" or ":".
        return "" + ((char) input.readUnsignedByte());
    }

    public static void skipWhitespaceAndComments(ParsableByteArray input) {
        while (true) {
            boolean scanning = true;
            while (input.bytesLeft() > 0 && scanning) {
                char c = (char) input.getData()[input.getPosition()];
                if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                    input.skipBytes(1);
                } else {
                    int limit = input.limit();
                    int position = input.getPosition();
                    int end = position + 2;
                    // A trailing '/' with fewer than two bytes left cannot open a comment, so it
                    // ends the scan.
                    if (end <= limit) {
                        byte[] data = input.getData();
                        if (((char) data[position]) == '/' && ((char) data[position + 1]) == '*') {
                            // an unterminated comment runs to the limit
                            while (true) {
                                int next = end + 1;
                                if (next >= limit) {
                                    input.skipBytes(limit - input.getPosition());
                                    break;
                                } else if (((char) data[end]) == '*' && ((char) data[next]) == '/') {
                                    end += 2;
                                    limit = end;
                                } else {
                                    end = next;
                                }
                            }
                            continue;
                        }
                    }
                    scanning = false;
                }
            }
            // The outer loop never repeats: once the inner scan stops on a byte that is neither
            // whitespace nor a comment start, the method returns.
            return;
        }
    }
}
