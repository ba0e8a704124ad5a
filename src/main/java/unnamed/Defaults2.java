/*
 * Builds two ConfigMaps when the class loads, each filled by its own initializer given a byte tag;
 * instance is built before DEFAULTS, in source order.
 */
package unnamed;

public abstract class Defaults2 {
    public static final ConfigMap instance;

    static {
        ConfigInitializer initializer = new ConfigInitializer((byte) 19);
        ConfigMap map = new ConfigMap();
        initializer.invoke(map);
        instance = map;
    }

    public static final ConfigMap DEFAULTS;

    static {
        CallbackDispatcher3 callbackDispatcher3 = new CallbackDispatcher3((byte) 13);
        ConfigMap configMap = new ConfigMap();
        callbackDispatcher3.invoke(configMap);
        DEFAULTS = configMap;
    }
}
