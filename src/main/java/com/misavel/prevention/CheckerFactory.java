/*
 * Builds the PolicyEngine as a DeviceRootChecker after null-checking both arguments.
 */
package com.misavel.prevention;

public abstract class CheckerFactory {
    public static final PolicyEngine create(AppContext config, StringArrayMapper resources) {
        config.getClass();
        resources.getClass();
        return new DeviceRootChecker(config, resources);
    }
}
