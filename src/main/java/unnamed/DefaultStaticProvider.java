/*
 * Stateless ProviderKind with no members, used through its shared INSTANCE.
 */
package unnamed;

public final class DefaultStaticProvider implements ProviderKind {
    public static final DefaultStaticProvider INSTANCE = new DefaultStaticProvider();
}
