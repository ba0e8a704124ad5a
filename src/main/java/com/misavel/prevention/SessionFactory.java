/*
 * Builds DeviceInfo2 as a DeviceInfoProvider from certificate data, a clock and the device id,
 * which is read once here and not on each use.
 */
package com.misavel.prevention;

public abstract class SessionFactory {
    public static final DeviceInfo2 createDeviceInfo(CertificateData certificateData, Clock clock, DeviceIdentifier deviceIdentifier) {
        certificateData.getClass();
        clock.getClass();
        deviceIdentifier.getClass();
        return new DeviceInfoProvider(certificateData, clock, deviceIdentifier.getDeviceId());
    }
}
