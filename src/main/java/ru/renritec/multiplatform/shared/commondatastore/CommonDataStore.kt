package ru.renritec.multiplatform.shared.commondatastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import ru.renritec.mutliplatform.core.localstorage.preferences.save

/**
 * App-wide values kept in one preferences DataStore: the notification ids the feed compares and
 * whether the root screen has been shown.
 */
class CommonDataStore(val preferences: DataStore<Preferences>) {

    suspend fun setRootFragmentShown() {
        preferences.save(ROOT_FRAGMENT_SHOWN_KEY, true)
    }

    companion object {
        val NOTIFICATIONS_LAST_SEEN_ID_KEY = longPreferencesKey("notifications_last_seen_id")
        val NOTIFICATIONS_LAST_ID_KEY = longPreferencesKey("notifications_last_id")
        private val ROOT_FRAGMENT_SHOWN_KEY = booleanPreferencesKey("root_fragment_shown")
    }
}
