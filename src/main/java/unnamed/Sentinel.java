/*
 * Declares five distinct marker instances with no fields of their own, for use as separate
 * constants.
 */
package unnamed;

public final class Sentinel extends ValueBase {
    public static final Sentinel ALPHA = new Sentinel();
    public static final Sentinel BETA = new Sentinel();
    public static final Sentinel GAMMA = new Sentinel();
    public static final Sentinel DELTA = new Sentinel();
    public static final Sentinel EPSILON = new Sentinel();
}
