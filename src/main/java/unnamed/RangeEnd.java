/*
 * Keyed string value registered under the shared KEY built from "range_end". Equality and hashing
 * depend only on the wrapped string.
 */
package unnamed;

public final class RangeEnd extends KeyedValue {
    public static final ValueKey KEY = new ValueKey("range_end");
    public final String value;

    public RangeEnd(String str) {
        super(KEY);
        // Rejects a null string with NullPointerException before storing it, so value is never
        // null and hashCode can call value.hashCode() directly.
        str.getClass();
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangeEnd)) {
            return false;
        }

        RangeEnd rangeEnd = (RangeEnd) obj;
        return Objects2.areEqual(this.value, rangeEnd.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoin.concat3("RangeEnd(value=", this.value, ")");
    }
}
