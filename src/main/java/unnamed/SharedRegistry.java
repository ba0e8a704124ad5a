/*
 * A single ConfigMap is filled once during class initialization by a RegistryConfigurer and only
 * then assigned to registry.
 */
package unnamed;

public abstract class SharedRegistry {
    public static final ConfigMap registry;

    static {
        RegistryConfigurer configurer = new RegistryConfigurer((byte) 6);
        ConfigMap configMap = new ConfigMap();
        configurer.invoke(configMap);
        registry = configMap;
    }
}
