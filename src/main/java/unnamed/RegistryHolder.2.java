package unnamed;

public abstract class RegistryHolder {

    public static final ModuleBuilder REGISTRY;

    static {
        // The registry is filled exactly once, during class initialisation, before REGISTRY is
        // published.
        ModuleInitializer init = new ModuleInitializer((byte) 25);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        init.invoke(moduleBuilder);
        REGISTRY = moduleBuilder;
    }
}
