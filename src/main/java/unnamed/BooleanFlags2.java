/*
 * Bundle-serialisable optional boolean. The no-argument constructor makes an unset value and the
 * boolean constructor makes a set one. toBundle writes a type marker of 3 plus both flags.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class BooleanFlags2 extends BundleValue {

    public static final String KEY_HAS_VALUE;

    public static final String KEY_VALUE;

    public final boolean hasValue;

    public final boolean value;

    static {
        String str = Util.NAME;
        // Base-36 renderings of 1 and 2, giving the short keys "1" and "2".
        KEY_HAS_VALUE = Integer.toString(1, 36);
        KEY_VALUE = Integer.toString(2, 36);
    }

    public BooleanFlags2() {
        this.hasValue = false;
        this.value = false;
    }

    @Override
    public final boolean isSet() {
        return this.hasValue;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Type marker 3 identifies this subclass among BundleValue kinds.
        bundle.putInt(BundleValue.KEY_TYPE, 3);
        bundle.putBoolean(KEY_HAS_VALUE, this.hasValue);
        bundle.putBoolean(KEY_VALUE, this.value);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanFlags2)) {
            return false;
        }
        BooleanFlags2 booleanFlags = (BooleanFlags2) obj;
        // Both fields are compared, so new BooleanFlags2(false) is not equal to the unset new
        // BooleanFlags2(), although both hold value false.
        return this.value == booleanFlags.value && this.hasValue == booleanFlags.hasValue;
    }

    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.hasValue), Boolean.valueOf(this.value));
    }

    public BooleanFlags2(boolean z) {
        this.hasValue = true;
        this.value = z;
    }
}
