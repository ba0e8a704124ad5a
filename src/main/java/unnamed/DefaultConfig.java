/*
 * Builds one ModuleBuilder at class load, configures it with a DependencyModules of kind 9 and
 * shares it as defaultSettings.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final ModuleBuilder defaultSettings;

    static {
        DependencyModules configure = new DependencyModules((byte) 9);
        ModuleBuilder builder = new ModuleBuilder();
        configure.invoke(builder);
        defaultSettings = builder;
    }
}
