package unnamed;

/**
 * Marker type of error types such as ErrorTypeParameter.
 */
public interface ErrorTypeMarker {
}
