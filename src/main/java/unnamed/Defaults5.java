/*
 * Exposes the shared DefaultProvider instance as the interface constant DEFAULT.
 */
package unnamed;

public interface Defaults5 {

    DefaultProvider DEFAULT = DefaultProvider.INSTANCE;
}
