/*
 * Supplies one shared ProviderBase instance, INSTANCE, and declares no members of its own.
 */
package unnamed;

public final class EmptyProvider implements ProviderBase {
   public static final EmptyProvider INSTANCE = new EmptyProvider();
}
