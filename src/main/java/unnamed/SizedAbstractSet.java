/*
 * Abstract mutable set whose size is whatever the subclass's computeSize returns; iteration is
 * left to the subclass.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMutableSet {
    public SizedAbstractSet() {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    public SizedAbstractSet(int i) {}
}
