/*
 * Base state shared by subclasses: an atomic index that starts at -1, and a state that wraps an
 * empty immutable list.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IndexedStateHolder {
    public final AtomicInteger activeIndex = new AtomicInteger(-1);
    public final MutableState2 stateFlow = StateFlowFactory.wrapNullable(ArrayImmutableList.EMPTY);
}
