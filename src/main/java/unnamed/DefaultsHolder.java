package unnamed;

/**
 * Built once at class initialization by DependencyModules variant 8.
 */
public abstract class DefaultsHolder {
    public static final ConfigMap defaults;

    static {
        DependencyModules modules = new DependencyModules((byte) 8);
        ConfigMap configMap = new ConfigMap();
        modules.invoke(configMap);
        defaults = configMap;
    }
}
