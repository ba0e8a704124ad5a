package com.misavel.prevention;

/**
 * An advertising id source of one vendor, as GoogleAdvertisingProvider and HuaweiAdvertisingProvider implement it:
 * the vendor, and the id (null when unavailable).
 */
public interface DeviceServiceProvider {
    CheckerType getVendor();

    String getToken();
}
