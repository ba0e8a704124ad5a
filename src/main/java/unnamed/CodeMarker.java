package unnamed;

/**
 * Marker supertype of CodeUtils; declares nothing.
 */
public interface CodeMarker {
}
