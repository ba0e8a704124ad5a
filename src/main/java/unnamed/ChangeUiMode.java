/*
 * Value object holding two UI-mode strings, the new one and the old one, with equality, hashing
 * and text built from both.
 */
package unnamed;

public final class ChangeUiMode implements ProviderBase {
    public final String newUiMode;
    public final String oldUiMode;

    public ChangeUiMode(String newUiMode, String oldUiMode) {
        this.newUiMode = newUiMode;
        this.oldUiMode = oldUiMode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeUiMode)) {
            return false;
        }
        ChangeUiMode changeUiMode = (ChangeUiMode) other;
        return Objects2.areEqual(this.newUiMode, changeUiMode.newUiMode) && Objects2.areEqual(this.oldUiMode, changeUiMode.oldUiMode);
    }

    public final int hashCode() {
        // Computes 31 × hash(newUiMode) + hash(oldUiMode); hashCode is called on both fields
        // directly, so both must be non-null or this throws NullPointerException.
        return this.oldUiMode.hashCode() + (this.newUiMode.hashCode() * 31);
    }

    public final String toString() {
        return StringBuilders.concat5("ChangeUiMode(newUiMode=", this.newUiMode, ", oldUiMode=", this.oldUiMode, ")");
    }
}
