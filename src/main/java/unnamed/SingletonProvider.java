/*
 * Single shared Defaults implementation, created once when the class loads.
 */
package unnamed;

public final class SingletonProvider implements Defaults {
    public static final SingletonProvider instance;

    static {
        instance = new SingletonProvider();
    }
}
