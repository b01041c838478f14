package unnamed;

public final class DeleteAllCommand implements Command {


    @Override
    public final void apply(EditBuffer buffer) {
        // Replaces the whole text. On an empty buffer this is replace(0, 0, "").
        buffer.replace(0, ((BufferText) buffer.text).length(), "");
    }

    @Override
    public final boolean equals(Object other) {
        // All instances are equal, and the class-based hash keeps hashCode consistent with that.
        return other instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        return ClassReflection.getOrCreateKotlinClass(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }
}
