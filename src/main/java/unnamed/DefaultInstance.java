/*
 * Holds the single shared DefaultInstance, a ComposeHelper that adds no members.
 */
package unnamed;

public final class DefaultInstance extends ComposeHelper {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
