/*
 * Supplies a new, empty ArrayList on each get(), presized for two elements, so no two callers
 * share a list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueProvider2, Serializable {
    private final int expectedValuesPerKey;

    public ArrayListSupplier() {
        // The argument is the constant 2, so this check always passes.
        com.google.common.base.Preconditions.checkArgument(2 >= 0, "expectedValuesPerKey cannot be negative but was: %s", 2);
        this.expectedValuesPerKey = 2;
    }

    @Override // unnamed.ValueProvider2
    public final Object get() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
