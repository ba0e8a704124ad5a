package unnamed;

/**
 * Registry built once, at class initialisation.
 */
public abstract class RegistryHolder {
    public static final ModuleBuilder registry;

    static {
        ConfigInitializer initializer = new ConfigInitializer((byte) 28);
        ModuleBuilder builder = new ModuleBuilder();
        // The builder is filled before it is published through `registry`.
        initializer.invoke(builder);
        registry = builder;
    }
}
