/*
 * Value type for one checkbox group entry (id, state, enabled flag, content type). equals compares
 * state by reference but contentType through equals.
 */
package unnamed;

public final class KubCheckboxGroupItem {
    public final int id;
    public final s17 state;
    public final boolean isEnabled;
    public final j17 contentType;

    public KubCheckboxGroupItem(int id, s17 state, boolean isEnabled, j17 contentType) {
        this.id = id;
        this.state = state;
        this.isEnabled = isEnabled;
        this.contentType = contentType;
    }

    @Override
    public final boolean equals(Object aThat) {
        if (this == aThat) return true;
        if (!(aThat instanceof KubCheckboxGroupItem)) return false;
        KubCheckboxGroupItem that = (KubCheckboxGroupItem) aThat;
        // contentType must be non-null for equals and hashCode, and state must be non-null for
        // hashCode, or a NullPointerException is thrown.
        return this.id == that.id
                && this.state == that.state
                && this.isEnabled == that.isEnabled
                && this.contentType.equals(that.contentType);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.id) * 31;
        // The id hash times 31 is added to state's hash, multiplied by 31 again, and then combined
        // with the boolean in HashUtils.hashWithBoolean before contentType's hash is added.
        int mixed = HashUtils.hashWithBoolean((this.state.hashCode() + result) * 31, 31, this.isEnabled);
        return this.contentType.hashCode() + mixed;
    }

    @Override
    public final String toString() {
        return "KubCheckboxGroupItem(id=" + this.id +
                ", state=" + this.state +
                ", isEnabled=" + this.isEnabled +
                ", contentType=" + this.contentType + ")";
    }
}
