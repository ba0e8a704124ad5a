/*
 * Base class whose iterator is final and always returns a new MultiTypeIterator over this object.
 */
package unnamed;

import java.util.Iterator;

public abstract class SequenceBase extends com.google.protobuf.c {
    private static final long serialVersionUID = 1;

    public final Iterator iterator() {
        return new MultiTypeIterator(this);
    }
}
