package unnamed;

/**
 * Common supertype of listeners such as PositionListener and CancelableListener.
 */
public interface BaseListener {
}
