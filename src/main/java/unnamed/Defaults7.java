/*
 * Holds one shared Callback4 built with argument 0.
 */
package unnamed;

public abstract class Defaults7 {
    public static final Callback4 DEFAULT = new Callback4(0);
}
