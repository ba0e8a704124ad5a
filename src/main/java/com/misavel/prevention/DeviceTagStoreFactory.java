/*
 * Null-checks the storage and wraps it in a DeviceTagStore3, which later casts it to
 * SharedPreferenceStorage.
 */
package com.misavel.prevention;

import unnamed.PreferenceStorage;

public abstract class DeviceTagStoreFactory {
    public static final DeviceTagStore createDeviceTagStore(PreferenceStorage storage) {
        storage.getClass();
        return new DeviceTagStore3(storage);
    }
}
