/*
 * Calls iag.b.f() once when the class loads, then fixes defaultValue at 0.
 */
package unnamed;

public abstract class ZeroIntConstants {
    public static final int defaultValue;

    static {
        iag.b.f();
        defaultValue = 0;
    }
}
