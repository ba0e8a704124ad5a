/*
 * Keyed value wrapping a batch identifier string under the shared "batch_id" key. Equality and
 * hash depend only on the string.
 */
package unnamed;

public final class BatchId extends BaseKey {
    public static final ErrorMessageException KEY = new ErrorMessageException("batch_id");
    public final String value;

    public BatchId(String str) {
        super(KEY);
        // A null string throws NullPointerException here, so value is never null and hashCode can
        // call it directly.
        str.getClass();
        this.value = str;
    }

    @Override
    public final String a() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BatchId) && Objects2.areEqual(this.value, ((BatchId) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.value;
        return ModuleHelpers.concat("BatchId(value=", str, ")");
    }
}
