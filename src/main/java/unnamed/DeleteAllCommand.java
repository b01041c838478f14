/*
 * Empties a whole editing buffer by replacing the range from 0 to its current length with an empty
 * string.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;
import kotlin.jvm.internal.Reflection;

public final class DeleteAllCommand implements EditCommand {


    @Override
    public final void applyTo(EditingBuffer buffer) {
        buffer.replace$ui_text(0, buffer.getLength$ui_text(), "");
    }

    @Override
    public final boolean equals(Object other) {
        // Instances carry no state, so any two are equal and all share the hash of the class.
        return other instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }
}
