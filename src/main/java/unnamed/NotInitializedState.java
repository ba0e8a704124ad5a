/*
 * Singleton marker for the not-initialized state; any two instances are equal and share one fixed
 * hash, so equality holds even if a second instance exists.
 */
package unnamed;

public final class NotInitializedState implements StateValue2 {

    public static final NotInitializedState INSTANCE = new NotInitializedState();

    @Override
    public Action2 getReference() {
        // Uses the interface's default reference and narrows it to Action2; any other result type
        // throws here.
        return (Action2) StateValue2.super.getReference();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotInitializedState)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 82337303;
    }

    @Override
    public String toString() {
        return "NotInitialized";
    }
}
