/*
 * Lookup key wrapping a possibly null string; two keys are equal exactly when their strings are
 * equal, with null matching null.
 */
package unnamed;

import java.util.Arrays;

public final class StringKey
implements LookupKey {
    public final String value;
    /**
     * Holds a null value, so it equals any other StringKey built from null.
     */
    public static final StringKey EMPTY = new StringKey(null);

    public StringKey(String string2) {
        this.value = string2;
    }

    public boolean equals(Object object) {
        return object == this || object instanceof StringKey && kotlin.jvm.internal.Intrinsics.areEqual(this.value, ((StringKey)object).value);
    }

    public int hashCode() {
        // Hash of a one-element array, which is 31 plus the string's hash, or 31 for null.
        return Arrays.hashCode(new Object[]{this.value});
    }

}
