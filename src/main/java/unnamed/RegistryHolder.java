/*
 * Holds two module builders created once at class load. Each is filled by running its initializer
 * over a fresh builder before the builder is stored in its static field.
 */
package unnamed;

public abstract class RegistryHolder {
    public static final ModuleBuilder registry;

    static {
        ConfigInitializer initializer = new ConfigInitializer((byte) 28);
        ModuleBuilder builder = new ModuleBuilder();
        initializer.invoke(builder);
        registry = builder;
    }

    public static final ModuleBuilder REGISTRY;

    static {
        ModuleInitializer init = new ModuleInitializer((byte) 25);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        init.invoke(moduleBuilder);
        REGISTRY = moduleBuilder;
    }
}
