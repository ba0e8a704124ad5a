/*
 * Singleton instance of a CharsetUtil subclass that adds no behaviour of its own.
 */
package unnamed;

public final class DefaultTarget extends CharsetUtil {
    public static final DefaultTarget INSTANCE = new DefaultTarget();
}
