package shortsprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore

/**
 * Written from its caller (ShortsAutoplayManagerImpl): the app preferences store holding the
 * user's shorts autoplay choice. The store is opened on first use, as DebugPanelAnalyticsLogger
 * opens it.
 */
class ShortsAutoplayPreferences(
    preferencesDataStoreProvider: () -> PreferencesDataStore,
) {
    val dataStore: Lazy<DataStore<Preferences>> = lazy { preferencesDataStoreProvider.invoke().dataStore }

    companion object {
        val autoplayKey = booleanPreferencesKey(name = "SHORTS_AUTOPLAY_ENABLED_KEY")
    }
}
