package com.misavel.prevention;

/**
 * Source of a device id (written from its implementers and callers).
 */
public interface DeviceIdentifier {
    String getDeviceId();
}
