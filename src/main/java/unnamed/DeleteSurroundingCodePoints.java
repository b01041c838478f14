package unnamed;

/**
 * Deletes a number of code points before the selection start and after the selection end. A
 * surrogate pair counts as one code point but removes two chars.
 */
public final class DeleteSurroundingCodePoints implements uy0 {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingCodePoints(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        boolean z = false;
        if (lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            z = true;
        }
        if (!z) {
            // Negative lengths are reported through kr1.a with both values in the message.
            kr1.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override
    public final void a(zu buffer) {
        int afterIndex = 0;
        int charsBefore = 0;
        // Walks back from buffer.k and stops at the buffer start. Example: with "a" followed by a
        // surrogate pair and the cursor at 3, one code point gives charsBefore = 2.
        for (int beforeIndex = 0; beforeIndex < this.lengthBeforeCursor; beforeIndex++) {
            int nextBefore = charsBefore + 1;
            int selectionStart = buffer.k;
            if (selectionStart <= nextBefore) {
                charsBefore = selectionStart;
                break;
            }
            int leadIndex = (selectionStart - nextBefore) - 1;
            char c = buffer.c(leadIndex);
            char c2 = buffer.c(buffer.k - nextBefore);
            if (Character.isHighSurrogate(c) && Character.isLowSurrogate(c2)) {
                charsBefore += 2;
            } else {
                charsBefore = nextBefore;
            }
        }
        int charsAfter = 0;
        // Walks forward from buffer.l and is clamped so that the deletion never runs past the text
        // length.
        while (afterIndex < this.lengthAfterCursor) {
            int nextAfter = charsAfter + 1;
            int selectionEnd = buffer.l;
            if (selectionEnd + nextAfter >= ((tg) buffer.o).f()) {
                charsAfter = ((tg) buffer.o).f() - buffer.l;
                break;
            }
            char c3 = buffer.c((buffer.l + nextAfter) - 1);
            char c4 = buffer.c(buffer.l + nextAfter);
            if (Character.isHighSurrogate(c3) && Character.isLowSurrogate(c4)) {
                charsAfter += 2;
            } else {
                charsAfter = nextAfter;
            }
            afterIndex++;
        }
        // The range after the cursor is deleted first. Deleting before the cursor first would
        // shift buffer.l and misplace the second range.
        int end = buffer.l;
        buffer.a(end, end + charsAfter);
        int start = buffer.k;
        buffer.a(start - charsBefore, start);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingCodePoints)) {
            return false;
        }
        DeleteSurroundingCodePoints deleteSurroundingCodePoints = (DeleteSurroundingCodePoints) obj;
        if (this.lengthBeforeCursor != deleteSurroundingCodePoints.lengthBeforeCursor) {
            return false;
        }
        if (this.lengthAfterCursor != deleteSurroundingCodePoints.lengthAfterCursor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both lengths so that equal commands hash alike, matching equals.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return DensityConversions.S(sb, this.lengthAfterCursor, ')');
    }
}
