package unnamed;

/**
 * Marker supertype of AbstractBase; its callers use no members of it.
 */
public interface BaseContract {
}
