package unnamed;

/**
 * Marker type of value slots such as BoundValue.
 */
public interface ValueSlot {
}
