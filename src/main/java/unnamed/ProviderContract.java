package unnamed;

/**
 * Marker type of providers such as DefaultProvider2.
 */
public interface ProviderContract {
}
