/*
 * Enum with two modes, each holding a fixed integer code: 0 for NOT_SET and 5 for EVENT_OVERRIDE.
 */
package unnamed;

import android.util.SparseArray;

public enum OverrideMode {
    NOT_SET(0),
    EVENT_OVERRIDE(5);

    private final int value;

    static {
        SparseArray<OverrideMode> sparseArray = new SparseArray<>();
        sparseArray.put(0, NOT_SET);
        sparseArray.put(5, EVENT_OVERRIDE);
    }

    OverrideMode(int val) {
        this.value = val;
    }
}
