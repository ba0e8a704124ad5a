/*
 * Builds one shared ModuleBuilder at class load by running a ConfigAction of kind 7 on a fresh
 * builder.
 */
package unnamed;

public abstract class DefaultConfigHolder3 {
    public static final ModuleBuilder DEFAULT_MODULE;

    static {
        ConfigAction configAction = new ConfigAction((byte) 7);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        configAction.invoke(moduleBuilder);
        DEFAULT_MODULE = moduleBuilder;
    }
}
