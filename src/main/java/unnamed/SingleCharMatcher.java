/*
 * Matches exactly one char by equality and prints itself as a Java unicode escape inside a
 * CharMatcher.is call.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class SingleCharMatcher extends CharMatcher {
    public final char matchedChar;

    public SingleCharMatcher(char c) {
        this.matchedChar = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.matchedChar;
    }

    @Override
    public final String toString() {
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        cArr[2] = 0;
        cArr[3] = 0;
        cArr[4] = 0;
        cArr[5] = 0;
        char c = this.matchedChar;
        for (int i = 0; i < 4; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        return "CharMatcher.is('" + String.copyValueOf(cArr) + "')";
    }
}
