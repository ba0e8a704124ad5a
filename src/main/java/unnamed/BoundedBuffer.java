/*
 * Hands its source and count unchanged to the EventWrapper constructor.
 */
package unnamed;

public final class BoundedBuffer extends EventWrapper {
    public BoundedBuffer(a7b source, int count) {
        super(source, count);
    }
}
