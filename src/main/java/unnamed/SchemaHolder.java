/*
 * Builds the shared SCHEMA once, at class load, by applying a SchemaInitializer to a fresh
 * ConfigMap.
 */
package unnamed;

public abstract class SchemaHolder {
    public static final ConfigMap SCHEMA;

    static {
        SchemaInitializer initializer = new SchemaInitializer((byte) 26);
        ConfigMap configMap = new ConfigMap();
        initializer.invoke(configMap);
        SCHEMA = configMap;
    }
}
