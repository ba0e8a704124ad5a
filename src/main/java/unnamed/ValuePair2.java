/*
 * Key and value string pair whose key is passed through CommonUtil.normalize on construction.
 */
package unnamed;

import java.util.Objects;

public final class ValuePair2 {
    public static final String FIELD_KEY;
    public static final String FIELD_VALUE;

    static {
        // Reading this field makes sure CommonUtil is initialised first.
        String preloaded = CommonUtil.DEFAULT_STRING;
        // Base 36 of 0 and 1 gives the field names "0" and "1".
        FIELD_KEY = Integer.toString(0, 36);
        FIELD_VALUE = Integer.toString(1, 36);
    }

    public final String key;
    public final String value;

    public ValuePair2(String key, String value) {
        this.key = CommonUtil.normalize(key);
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ValuePair2.class != obj.getClass()) {
            return false;
        }
        ValuePair2 pair = (ValuePair2) obj;
        // Both fields go through Objects.equals, so null in either one is handled.
        return Objects.equals(this.key, pair.key) && Objects.equals(this.value, pair.value);
    }

    @Override
    public final int hashCode() {
        // value.hashCode() is called directly, so a null value throws NullPointerException here,
        // while a null key contributes 0.
        int hashCode = this.value.hashCode();
        String key = this.key;
        return (hashCode * 31) + (key != null ? key.hashCode() : 0);
    }
}
