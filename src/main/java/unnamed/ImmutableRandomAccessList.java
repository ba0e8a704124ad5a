/*
 * Abstract base for RandomAccess lists that also implement ListContract, built by passing false to
 * MutableFlagList's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends MutableFlagList implements RandomAccess, ListContract {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
