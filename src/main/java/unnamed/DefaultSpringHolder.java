/*
 * Holds one shared ComposeStateFactory, created once when the class loads.
 */
package unnamed;

public abstract class DefaultSpringHolder {
    public static final ComposeStateFactory DEFAULT_SPEC = new ComposeStateFactory(new SingletonFactory((byte) 5), (byte) 0);
}
