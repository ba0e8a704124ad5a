/*
 * Holds a set of integer flags in a sparse boolean map and converts it to and from a Bundle. The
 * set keys are stored as an integer list under the key "0", which is zero written in base 36.
 * fromBundle rebuilds the map from that list and toBundle writes it back, so flags 3 and 7
 * round-trip as the list [3, 7].
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

public final class IntFlagSet {
    public static final IntFlagSet EMPTY;
    public static final String FIELD_INT_LIST;
    public final SparseFlagSet flags;

    static {
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        androidx.media3.common.util.Assertions.checkState(!false);
        EMPTY = new IntFlagSet(new SparseFlagSet(sparseBooleanArray));
        String str = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        FIELD_INT_LIST = Integer.toString(0, 36);
    }

    public IntFlagSet(SparseFlagSet sparseFlagSet) {
        this.flags = sparseFlagSet;
    }

    /**
     * A bundle without the list yields the shared EMPTY instance rather than a new one. Each
     * listed value is marked true, and a repeated value just sets the same key again.
     */
    public static IntFlagSet fromBundle(Bundle bundle) {
        ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(FIELD_INT_LIST);
        if (integerArrayList == null) {
            return EMPTY;
        }
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        for (int i = 0; i < integerArrayList.size(); i++) {
            int flag = integerArrayList.get(i).intValue();
            androidx.media3.common.util.Assertions.checkState(!false);
            sparseBooleanArray.append(flag, true);
        }
        androidx.media3.common.util.Assertions.checkState(!false);
        return new IntFlagSet(new SparseFlagSet(sparseBooleanArray));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IntFlagSet) {
            return this.flags.equals(((IntFlagSet) obj).flags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the underlying sparse array, not from the SparseFlagSet wrapper.
        return this.flags.flags.hashCode();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Keys are read by position from 0 to size - 1, so the list follows the sparse array's
        // ascending key order.
        for (int i = 0; i < this.flags.flags.size(); i++) {
            arrayList.add(Integer.valueOf(this.flags.keyAt(i)));
        }
        bundle.putIntegerArrayList(FIELD_INT_LIST, arrayList);
        return bundle;
    }

    /**
     * A flag that was never added reads as false.
     */
    public final boolean get(int i) {
        return this.flags.flags.get(i);
    }
}
