/*
 * Builds one shared ConfigMap when the class loads, by running a ConfigInitializer on an empty
 * map.
 */
package unnamed;

public abstract class DefaultConfigHolder2 {
    public static final ConfigMap config;

    static {
        ConfigInitializer block = new ConfigInitializer((byte) 5);
        ConfigMap map = new ConfigMap();
        block.invoke(map);
        config = map;
    }
}
