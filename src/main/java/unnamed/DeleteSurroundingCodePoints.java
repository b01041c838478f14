package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;
import androidx.compose.ui.text.internal.InlineClassHelperKt;

/**
 * Deletes a number of code points before the selection start and after the selection end. A
 * surrogate pair counts as one code point but removes two chars.
 */
public final class DeleteSurroundingCodePoints implements EditCommand {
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
            // Negative lengths are thrown as IllegalArgumentException with both values in the message.
            InlineClassHelperKt.throwIllegalArgumentException("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        int afterIndex = 0;
        int charsBefore = 0;
        // Walks back from the selection start and stops at the buffer start. Example: with "a" followed by a
        // surrogate pair and the cursor at 3, one code point gives charsBefore = 2.
        for (int beforeIndex = 0; beforeIndex < this.lengthBeforeCursor; beforeIndex++) {
            int nextBefore = charsBefore + 1;
            int selectionStart = buffer.getSelectionStart$ui_text();
            if (selectionStart <= nextBefore) {
                charsBefore = selectionStart;
                break;
            }
            int leadIndex = (selectionStart - nextBefore) - 1;
            char c = buffer.get$ui_text(leadIndex);
            char c2 = buffer.get$ui_text(buffer.getSelectionStart$ui_text() - nextBefore);
            if (Character.isHighSurrogate(c) && Character.isLowSurrogate(c2)) {
                charsBefore += 2;
            } else {
                charsBefore = nextBefore;
            }
        }
        int charsAfter = 0;
        // Walks forward from the selection end and is clamped so that the deletion never runs past the text
        // length.
        while (afterIndex < this.lengthAfterCursor) {
            int nextAfter = charsAfter + 1;
            int selectionEnd = buffer.getSelectionEnd$ui_text();
            if (selectionEnd + nextAfter >= buffer.getLength$ui_text()) {
                charsAfter = buffer.getLength$ui_text() - buffer.getSelectionEnd$ui_text();
                break;
            }
            char c3 = buffer.get$ui_text((buffer.getSelectionEnd$ui_text() + nextAfter) - 1);
            char c4 = buffer.get$ui_text(buffer.getSelectionEnd$ui_text() + nextAfter);
            if (Character.isHighSurrogate(c3) && Character.isLowSurrogate(c4)) {
                charsAfter += 2;
            } else {
                charsAfter = nextAfter;
            }
            afterIndex++;
        }
        // The range after the cursor is deleted first. Deleting before the cursor first would
        // shift the selection end and misplace the second range.
        int end = buffer.getSelectionEnd$ui_text();
        buffer.delete$ui_text(end, end + charsAfter);
        int start = buffer.getSelectionStart$ui_text();
        buffer.delete$ui_text(start - charsBefore, start);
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
        return sb.append(this.lengthAfterCursor).append(')').toString();
    }
}
