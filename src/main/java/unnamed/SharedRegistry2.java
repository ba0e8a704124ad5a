/*
 * Holds one ModuleBuilder, created at class load and populated by a ModuleRegistrar of kind 17
 * before it is published in REGISTRY.
 */
package unnamed;

public abstract class SharedRegistry2 {
    public static final ModuleBuilder REGISTRY;

    static {
        Object value;
        ModuleRegistrar localRegistrar = new ModuleRegistrar((byte) 17);

        value = new ModuleBuilder();
        localRegistrar.invoke(value);
        REGISTRY = (ModuleBuilder) value;
    }
}
