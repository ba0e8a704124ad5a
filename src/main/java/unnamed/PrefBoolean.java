/*
 * PreferencesHost supplies the SharedPreferences on each call; get loads the key once, and set
 * writes through with apply.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Логическое значение в SharedPreferences: читается один раз и кешируется.
 */
public final class PrefBoolean {
    public final PreferencesHost prefStorage;
    public final String key;
    public final boolean defaultValue;
    public boolean value;
    public boolean initialized;

    public PrefBoolean(PreferencesHost host, String prefKey, boolean defaultValue) {
        this.prefStorage = host;
        // Rejects a null or empty key at construction.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(prefKey);
        this.key = prefKey;
        this.defaultValue = defaultValue;
    }

    public final boolean get() {
        if (!initialized) {
            initialized = true;
            value = prefStorage.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    public final void set(boolean value) {
        SharedPreferences.Editor editor = this.prefStorage.getPreferences().edit();
        editor.putBoolean(this.key, value);
        // set leaves initialized untouched, so a first get after set still reads storage, which
        // apply has already updated in memory.
        editor.apply();
        this.value = value;
    }
}
