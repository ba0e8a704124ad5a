/*
 * Null-checks its four dependencies and builds a new DeviceInfoCollector on every call, returned
 * through the DeviceInfo type.
 */
package com.misavel.prevention;

public abstract class UseCaseFactory {
    public static final DeviceInfo createUseCase(AppContext applicationContext, ProbeConfig config, DeviceIdProvider deviceIdProvider, DeviceBuildInfo buildInfo) {
        applicationContext.getClass();
        config.getClass();
        deviceIdProvider.getClass();
        buildInfo.getClass();
        return new DeviceInfoCollector(applicationContext, config, deviceIdProvider, buildInfo);
    }
}
