/*
 * Builds one ConfigMap at class load by running a ConfigInitializer over an empty map.
 */
package unnamed;

public abstract class SettingsHolder2 {

    public static final ConfigMap settings;
    
    static {
    	ConfigInitializer initializer = new ConfigInitializer((byte) 18);
    	ConfigMap map = new ConfigMap();
        initializer.invoke(map);
        settings = map;
    }
    
}
