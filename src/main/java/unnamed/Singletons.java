/*
 * Holds a shared instance of itself and a default EventChannel2, both created when the class
 * loads.
 */
package unnamed;

public final class Singletons {
    public static final Singletons instance = new Singletons();
    public static final EventChannel2 fallbackInstance = new EventChannel2();
}
