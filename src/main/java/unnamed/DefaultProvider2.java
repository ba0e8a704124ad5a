/*
 * A stateless ProviderContract implementation exposed as the shared INSTANCE.
 */
package unnamed;

public final class DefaultProvider2 implements ProviderContract {
    public static final DefaultProvider2 INSTANCE = new DefaultProvider2();
}
