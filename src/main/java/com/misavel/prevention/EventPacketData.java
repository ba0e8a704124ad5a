/*
 * Holds app, device, permission, environment and clock sources for event packets and turns them
 * into records. buildDeviceRecord reads the device info into an EventCommonParametersModel,
 * hashing the install version and turning an empty SDK version or user agent into null.
 * buildNetworkRecord reads four permission checks into a PermissionsModel.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

public final class EventPacketData {
    public final String appId;
    public final String appVersion;
    public final DeviceInfo2 deviceInfo;
    public final PermissionChecker networkInfo;
    public final NetworkStatus environment;
    public final Clock config;
    public final String sdkVersion;
    public final String userAgent;

    public EventPacketData(@NotNull String appId, @NotNull String appVersion,
                           @NotNull DeviceInfo2 deviceInfo, @NotNull PermissionChecker networkInfo,
                           @NotNull NetworkStatus environment, @NotNull Clock config,
                           @NotNull String sdkVersion, @NotNull String userAgent) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
        this.networkInfo = networkInfo;
        this.environment = environment;
        this.config = config;
        this.sdkVersion = sdkVersion;
        this.userAgent = userAgent;
    }

    @NotNull
    public final EventCommonParametersModel buildDeviceRecord() {
        DeviceInfo2 info = this.deviceInfo;
        String deviceId = info.getDeviceId();
        String brand = info.getBrand();
        String deviceTag = info.getDeviceTag();
        String osVersion = info.getOsVersion();
        String model = info.getModel();
        String locale = info.getLocale();
        String timezone = info.getTimezone();
        String manufacturer = info.getManufacturer();

        String appVersionHash = null;
        String installVersion = info.getAppVersion();
        // A null or empty version leaves the hash null; any other value is passed through
        // VersionParser.sha256Hex, so the record carries the hash rather than the raw install
        // version.
        if (installVersion != null && installVersion.length() != 0) {
            appVersionHash = VersionParser.sha256Hex(info.getAppVersion());
        }

        // The constructor's appVersion and appId strings are used as given, unlike the install
        // version above.
        String versionOrBuild = this.appVersion;
        String appIdOrDevice = this.appId;
        // The device timestamp is formatted to a string by DateFormats before it is stored.
        String onboardedAtIso = DateFormats.INSTANCE.formatTimestamp(info.getTimestamp());
        Long uptimeSeconds = info.getUptime();
        Long freeStorage = info.getFreeStorage();
        String sdkVersion = this.sdkVersion;
        // An empty SDK version becomes null: for example, "" gives null, while a non-empty string
        // is kept. The user agent below gets the same treatment.
        if (sdkVersion.length() == 0) {
            sdkVersion = null;
        }
        String userAgent = this.userAgent;
        if (userAgent.length() == 0) {
            userAgent = null;
        }
        Long totalMem = info.getTotalMemory();
        Long batteryLevel = info.getBatteryLevel();

        return new EventCommonParametersModel(
                deviceId,
                brand,
                deviceTag,
                osVersion,
                model,
                locale,
                timezone,
                manufacturer,
                appVersionHash,
                versionOrBuild,
                appIdOrDevice,
                onboardedAtIso,
                uptimeSeconds,
                freeStorage,
                sdkVersion,
                userAgent,
                totalMem,
                batteryLevel
        );
    }

    @NotNull
    public final PermissionsModel buildNetworkRecord() {
        PermissionChecker info = this.networkInfo;
        // Argument order matters: phone state, contacts, call log, then location, each read from
        // the checker when the record is built.
        return new PermissionsModel(
                info.hasPhoneStatePermission(),
                info.hasContactsPermission(),
                info.hasCallLogPermission(),
                info.hasLocationPermission()
        );
    }

    @NotNull
    public final Clock getConfig() {
        return this.config;
    }

    @NotNull
    public final NetworkStatus getEnvironment() {
        return this.environment;
    }
}
