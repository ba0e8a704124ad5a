package unnamed;

/**
 * Marker supertype of ScopedLifecycle.
 */
public interface BaseScope {
}
