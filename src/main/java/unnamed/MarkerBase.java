package unnamed;

/**
 * Marker supertype of MarkerInterface.
 */
public interface MarkerBase {
}
