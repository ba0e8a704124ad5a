package unnamed;

/**
 * Marker type of implementations such as NoopImplementation.
 */
public interface ImplementationContract {
}
