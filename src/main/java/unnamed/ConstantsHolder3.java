/*
 * A single shared ConfigMap is built when the class loads, by running a ConfigInitializer of
 * variant 17 on an empty map.
 */
package unnamed;

public abstract class ConstantsHolder3
{
    public static final ConfigMap INSTANCE;

    static {
        final ConfigInitializer initializer = new ConfigInitializer((byte) 17);
        final ConfigMap map = new ConfigMap();
        initializer.invoke(map);
        INSTANCE = map;
    }
}
