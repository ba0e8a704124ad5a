package unnamed;

import android.content.SharedPreferences;

/**
 * PreferencesSource over one SharedPreferences file: readers use the preferences directly,
 * putString writes one value asynchronously (apply).
 */
public final class SharedPreferencesSource implements PreferencesSource {
    public final SharedPreferences sharedPreferences;

    public SharedPreferencesSource(SharedPreferences sharedPreferences) {
        sharedPreferences.getClass();
        this.sharedPreferences = sharedPreferences;
    }

    public final void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
