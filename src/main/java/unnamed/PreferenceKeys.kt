/*
 * Holds the shared DataStore preference keys and a preference store named by key, and reads back
 * the stored app version.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences.Key as DataKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Контрольные значения и последние значения настроек
 */
public class PreferenceKeys(private val store: FontCache?, public val key: String) {
    /**
     * Lazy, so the store is created on first access rather than when the object is built.
     */
    public val prefs: FlowValue by lazy { DataStoreFactory.create(key) }

    public suspend fun getStoredAppVersion(): Int? {
        // Zero is the default for a missing entry, so a stored 0 also reads back as null.
        val version = prefs.readInt(appVersionKey, 0)
        return if (version == 0) null else version
    }

    public companion object {
        public val needFetchRemoteConfigOnStartKey: DataKey<Boolean> = booleanPreferencesKey("NEED_FETCH_REMOTE_CONFIG_ON_START_KEY")
        public val appVersionKey: DataKey<Int> = intPreferencesKey("APP_VERSION")
        public val appUpdatedKey: DataKey<Boolean> = booleanPreferencesKey("APP_UPDATED")
        public val isNextVideoModeKey: DataKey<Boolean> = booleanPreferencesKey("IS_NEXT_VIDEO_MODE")
        public val firstLaunchKey: DataKey<Boolean> = booleanPreferencesKey("FIRST_LAUNCH")
    }
}
