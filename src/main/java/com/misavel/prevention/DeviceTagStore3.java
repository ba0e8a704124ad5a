/*
 * Keeps a device tag in memory and persists it under key "a00" in shared-preference storage,
 * loading the persisted value lazily the first time getDeviceTag finds the cache empty.
 */
package com.misavel.prevention;

import unnamed.PreferenceStorage;
import unnamed.SharedPreferenceStorage;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceTagStore3 implements DeviceTagStore {
    public static final Companion COMPANION = new Companion(null);
    public static final int STABILITY;
    /**
     * Must be a SharedPreferenceStorage at runtime; both methods cast it and throw
     * ClassCastException otherwise.
     */
    public final PreferenceStorage storage;
    public String deviceTag = "";

    public DeviceTagStore3(PreferenceStorage storage) {
        this.storage = storage;
    }

    @Override
    public void setDeviceTag(String tag) {
        this.deviceTag = tag;
        ((SharedPreferenceStorage) this.storage).putString("a00", tag);
    }

    @Override
    public String getDeviceTag() {
        // Falls back to the persisted tag when none is cached yet
        if (this.deviceTag.length() == 0) {
            PreferenceStorage current = this.storage;
            String defaultValue = this.deviceTag;
            SharedPreferenceStorage sharedStorage = (SharedPreferenceStorage) current;
            String stored = sharedStorage.preferences.getString("a00", defaultValue);
            // A null from getString keeps the empty default, and an empty stored tag leaves the
            // cache empty, so each later call reads storage again.
            this.deviceTag = stored != null ? stored : defaultValue;
        }
        return this.deviceTag;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        STABILITY = 8;
    }
}
