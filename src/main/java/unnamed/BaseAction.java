package unnamed;

/**
 * Marker supertype of ContentAction.
 */
public interface BaseAction {
}
