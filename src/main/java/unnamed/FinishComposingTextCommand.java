/*
 * Stateless edit command that commits the editing buffer's current composition. Every instance
 * equals every other, and the hash comes from the Kotlin class object, so all instances share it.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class FinishComposingTextCommand implements androidx.compose.ui.text.input.EditCommand {
    @Override
    public final void applyTo(androidx.compose.ui.text.input.EditingBuffer buffer) {
        buffer.commitComposition$ui_text();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
