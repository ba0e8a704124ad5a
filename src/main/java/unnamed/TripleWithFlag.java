/*
 * BaseEvent carrying three values and a byte flag, passed through unchanged.
 */
package unnamed;

public final class TripleWithFlag extends BaseEvent {
    public TripleWithFlag(Object first, Object second, Object third, byte flag) {
        super(first, second, third, flag);
    }
}
