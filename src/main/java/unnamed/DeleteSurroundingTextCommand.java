package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;
import androidx.compose.ui.text.internal.InlineClassHelperKt;

public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // Negative lengths are thrown as IllegalArgumentException with both values.
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            InlineClassHelperKt.throwIllegalArgumentException("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    /**
     * Deletes after the selection end first, which leaves the selection start valid for the second deletion.
     * Example: with end 5, lengthAfterCursor 3 and text length 6, the range 5..6 is deleted.
     */
    @Override
    public final void applyTo(EditingBuffer buffer) {
        int end = buffer.getSelectionEnd$ui_text();
        EditingBuffer text = buffer;
        int afterEnd = end + this.lengthAfterCursor;
        // On overflow of the addition, fall back to the text length.
        int deleteEnd = ((end ^ afterEnd) & (this.lengthAfterCursor ^ afterEnd)) < 0 ? text.getLength$ui_text() : afterEnd;
        buffer.delete$ui_text(buffer.getSelectionEnd$ui_text(), Math.min(deleteEnd, text.getLength$ui_text()));
        int start = buffer.getSelectionStart$ui_text();
        int beforeStart = start - this.lengthBeforeCursor;
        // On overflow of the subtraction, fall back to zero.
        buffer.delete$ui_text(Math.max(0, ((start ^ beforeStart) & (this.lengthBeforeCursor ^ start)) < 0 ? 0 : beforeStart), buffer.getSelectionStart$ui_text());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) obj;
        return this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return sb.append(this.lengthAfterCursor).append(')').toString();
    }
}
