/*
 * Single shared ProviderBase instance with no members of its own.
 */
package unnamed;

public final class DefaultProvider implements ProviderBase {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
