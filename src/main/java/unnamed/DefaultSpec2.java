/*
 * Holds one shared DefaultSpec2, created when the class first loads.
 */
package unnamed;

public final class DefaultSpec2 extends MapUtils {
    public static final DefaultSpec2 INSTANCE;

    static {
        INSTANCE = new DefaultSpec2();
    }
}
