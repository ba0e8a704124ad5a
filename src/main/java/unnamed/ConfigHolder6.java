/*
 * Builds the shared CONFIG map once at class load by running a kind-1 initializer over a fresh
 * ConfigMap.
 */
package unnamed;

public abstract class ConfigHolder6 {
    public static final ConfigMap CONFIG;

    static {

        ConfigInitializer initializer = new ConfigInitializer((byte) 1);

        ConfigMap configMap = new ConfigMap();
        initializer.invoke(configMap);

        CONFIG = configMap;
    }
}
