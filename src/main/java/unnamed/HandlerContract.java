package unnamed;

/**
 * Marker type of handlers such as AbstractHandler and NoOpHandler2.
 */
public interface HandlerContract {
}
