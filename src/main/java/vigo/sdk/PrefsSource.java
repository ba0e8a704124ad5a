package vigo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preference file ("vigo_prefs", the one its launch worker reads): configs per service
 * id, location request counters and the askLocation flag.
 */
public final class PrefsSource {
    private final SharedPreferences preferences;

    public PrefsSource(Context context) {
        this.preferences = context.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
