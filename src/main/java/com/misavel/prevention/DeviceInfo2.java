/*
 * Read-only set of device attributes; total memory and battery level are boxed Long and may be
 * null, while timestamp, uptime and free storage are primitive longs.
 */
package com.misavel.prevention;

public interface DeviceInfo2 {
    long getTimestamp();

    String getModel();

    String getBrand();

    Long getTotalMemory();

    String getOsVersion();

    String getManufacturer();

    long getUptime();

    String getDeviceTag();

    String getAppVersion();

    Long getBatteryLevel();

    String getTimezone();

    String getLocale();

    long getFreeStorage();

    String getCarrier();

    String getDeviceId();
}
