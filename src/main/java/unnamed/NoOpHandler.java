/*
 * Stateless shared ObjectInterface implementation, reached through the single INSTANCE.
 */
package unnamed;

public final class NoOpHandler implements ObjectInterface {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}
