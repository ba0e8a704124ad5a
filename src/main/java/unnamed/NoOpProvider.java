/*
 * A stateless ProviderType offered as one shared INSTANCE.
 */
package unnamed;

public final class NoOpProvider implements ProviderType {
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}
