package com.misavel.prevention;

/**
 * Holder of the stored device tag (written from its implementers and callers).
 */
public interface DeviceTagStore {
    String getDeviceTag();

    void setDeviceTag(String tag);
}
