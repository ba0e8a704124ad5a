/*
 * Context view of a module: package fragments, descriptor, source scope and settings.
 */
package unnamed;

public interface ModuleEnvironment extends Context2, Keyed {
    ResourceLookup2 getPackageFragments();

    Describable getModuleDescriptor();

    Message2 getSourceScope();

    ModuleSettings getSettings();
}
