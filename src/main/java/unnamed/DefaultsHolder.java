/*
 * Creates one shared dependency Module during class initialisation by letting the variant-8
 * DependencyModules populate it.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class DefaultsHolder {
    public static final Module defaults;

    static {
        DependencyModules modules = new DependencyModules((byte) 8);
        Module configMap = new Module();
        modules.invoke(configMap);
        defaults = configMap;
    }
}
