/*
 * Stateless Loader shared through the single INSTANCE; it adds no members of its own.
 */
package unnamed;

public final class DefaultLoader implements Loader {
    public static final DefaultLoader INSTANCE = new DefaultLoader();
}
