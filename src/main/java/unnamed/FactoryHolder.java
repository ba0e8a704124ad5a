/*
 * Holds one static shared factory, built by ActionType.lazyOf from a ConfigInitializer when the
 * class is initialised.
 */
package unnamed;

public abstract class FactoryHolder {
    public static final ControllerPagerAdapter sharedFactory;

    static {
        ConfigInitializer initializer = new ConfigInitializer((byte) 6);
        sharedFactory = ActionType.lazyOf(initializer);
    }
}
