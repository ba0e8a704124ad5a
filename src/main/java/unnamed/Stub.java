/*
 * Value object that carries one message string. Equality and hash follow the message, and toString
 * shows it as Stub(message=…).
 */
package unnamed;

public final class Stub extends ComposeUtils3 {

    public final String message;

    public Stub(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stub)) {
            return false;
        }

        Stub that = (Stub) other;

        // Compares by String.equals, so two stubs with the same text are equal even when they are
        // different objects.
        if (!this.message.equals(that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.message.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return StringBuildersKt.concat3("Stub(message=", this.message, ")");
    }

}
