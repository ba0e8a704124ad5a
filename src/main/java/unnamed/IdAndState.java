/*
 * Pairs an item id with an int state; equality, hashing and printing all use both fields, and the
 * state is printed through HashUtils.stateName.
 */
package unnamed;

public final class IdAndState {
    public String itemId;
    public int state;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }
        IdAndState that = (IdAndState) other;
        return Objects2.areEqual(this.itemId, that.itemId) && this.state == that.state;
    }

    @Override
    public final int hashCode() {
        // itemId must be non-null here because its hashCode is called directly, while equals
        // accepts null ids through Objects2.areEqual.
        return StringBuilders.hashOrdinal(this.state) + (this.itemId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.itemId + ", state=" + HashUtils.stateName(this.state) + ")";
    }
}
