package unnamed;

public abstract class DefaultOptions
{
    public static final ConfigMap options;
    
    static {
        // Built once at class load; the map is filled before being published.
        final ModuleRegistrar registrar = new ModuleRegistrar((byte)12);
        final ConfigMap configMap = new ConfigMap();
        registrar.invoke(configMap);
        options = configMap;
    }
}
