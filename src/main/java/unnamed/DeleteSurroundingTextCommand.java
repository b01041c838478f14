package unnamed;

public final class DeleteSurroundingTextCommand implements uy0 {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // Negative lengths are reported through kr1.a with both values.
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            kr1.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    /**
     * Deletes after the selection end first, which leaves buffer.k valid for the second deletion.
     * Example: with end 5, lengthAfterCursor 3 and text length 6, the range 5..6 is deleted.
     */
    @Override
    public final void a(zu buffer) {
        int end = buffer.l;
        tg text = (tg) buffer.o;
        int afterEnd = end + this.lengthAfterCursor;
        // On overflow of the addition, fall back to the text length.
        int deleteEnd = ((end ^ afterEnd) & (this.lengthAfterCursor ^ afterEnd)) < 0 ? text.f() : afterEnd;
        buffer.a(buffer.l, Math.min(deleteEnd, text.f()));
        int start = buffer.k;
        int beforeStart = start - this.lengthBeforeCursor;
        // On overflow of the subtraction, fall back to zero.
        buffer.a(Math.max(0, ((start ^ beforeStart) & (this.lengthBeforeCursor ^ start)) < 0 ? 0 : beforeStart), buffer.k);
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
        return bg0.S(sb, this.lengthAfterCursor, ')');
    }
}
