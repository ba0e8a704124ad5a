package unnamed;

public abstract class Defaults2 {
    public static final ConfigMap instance;

    static {
        // Built once at class load; the map is filled before being published.
        ConfigInitializer initializer = new ConfigInitializer((byte) 19);
        ConfigMap map = new ConfigMap();
        initializer.invoke(map);
        instance = map;
    }
}
