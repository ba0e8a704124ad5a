/*
 * Takes certificate, platform and clock values once in the constructor and serves them through the
 * DeviceInfo2 getters. Only getUptime and getFreeStorage read the clock again on each call. The
 * stored fields keep their own names, though several hold values from unrelated sources, such as
 * carrier holding "Android".
 */
package com.misavel.prevention;

import android.os.Build;

import unnamed.Dispatchers2;

/**
 * Default {@link DeviceInfo2} implementation.
 */
public final class DeviceInfoProvider implements DeviceInfo2 {
    /** Source of the certificate values. */
    public final CertificateData settings;

    /** Clock used for the elapsed times. */
    public final Clock provideDevSettings;

    /** Device tag. */
    public final String getLocalIdentifiers;

    public final String appVersion;
    public final String carrier;
    public final String locale;
    public final String osVersion;
    public final String timezone;
    public final String brand;
    public final String model;
    public final String manufacturer;
    public final long timestamp;
    public final long totalMemory;
    public final long batteryLevel;

    public DeviceInfoProvider(
            final CertificateData settings,
            final Clock provideDevSettings,
            final String getLocalIdentifiers
    ) {
        this.settings = settings;
        this.provideDevSettings = provideDevSettings;
        this.getLocalIdentifiers = getLocalIdentifiers;
        // appVersion, brand, model and manufacturer come from the certificate's subject, extended
        // key usage, algorithm and issuer.
        appVersion = settings.getSubjectName();
        carrier = "Android";
        // locale holds the OS release string, and osVersion holds a fixed kit label.
        locale = Build.VERSION.RELEASE;
        osVersion = "KfpMobileKit";
        // Joins the two version values with a dot; for values 2 and 5 this gives "2.5".
        timezone = Version.getVersion() + "." + Version.getSdkVersion();
        brand = settings.getExtendedKeyUsage();
        model = settings.getAlgorithmName();
        manufacturer = settings.getIssuerName();
        timestamp = settings.getNotBeforeMillis();
        // Must be assigned before the next line, which reads it through getTotalMemory; in the
        // other order it would read 0.
        totalMemory = ElapsedTime.elapsedRealtimeMillis();
        // Fixed at construction as the clock's millis minus the elapsed reading; e.g. now
        // 10,000,000 and elapsed 4,000,000 give 6,000,000.
        batteryLevel = Dispatchers2.toMillis(provideDevSettings.now()) - getTotalMemory();
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getTimezone() {
        return timezone;
    }

    /** Milliseconds since {@link #getTimestamp()}, or {@code null} when it is not positive. */
    @Override
    public Long getUptime() {
        // A non-positive not-before time gives null; otherwise, e.g. timestamp 1,000 and now 5,000
        // give 4,000.
        if (getTimestamp() > 0L) {
            return Dispatchers2.toMillis(provideDevSettings.now()) - getTimestamp();
        }
        return null;
    }

    @Override
    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public String getCarrier() {
        return carrier;
    }

    @Override
    public long getTotalMemory() {
        return totalMemory;
    }

    @Override
    public String getDeviceTag() {
        return getLocalIdentifiers;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public Long getFreeStorage() {
        // Now minus the certificate's not-after millis, so it is negative while that time is still
        // ahead and is never null.
        return Dispatchers2.toMillis(provideDevSettings.now()) - settings.getNotAfterMillis();
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public long getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public String getModel() {
        return model;
    }
}
