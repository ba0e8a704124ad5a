/*
 * Holds a value together with its owning Resumable as an immutable ValueSlot.
 */
package unnamed;

public final class BoundValue implements ValueSlot {
    public final Resumable owner;
    public final Object value;

    public BoundValue(Resumable resumable, Object obj) {
        this.value = obj;
        this.owner = resumable;
    }
}
