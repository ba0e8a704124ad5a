/*
 * Builds one Koin module at class load, by running a ModuleRegistrar created with byte 12 over a
 * fresh Module.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class DefaultOptions
{
    public static final Module options;
    
    static {
        final ModuleRegistrar registrar = new ModuleRegistrar((byte)12);
        final Module configMap = new Module();
        registrar.invoke(configMap);
        options = configMap;
    }
}
