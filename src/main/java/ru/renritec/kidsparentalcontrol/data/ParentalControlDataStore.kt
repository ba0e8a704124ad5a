/*
 * Stores one user setting, whether kids mode should log in with the last used profile, in a
 * Preferences DataStore file named "kids_parental_control". Reads block the caller until the first
 * snapshot arrives, while writes suspend.
 */
package ru.renritec.kidsparentalcontrol.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class ParentalControlDataStore(context: Context) {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "kids_parental_control")
    private val dataStore = context.dataStore

    // Reads the stored preferences synchronously, blocking the calling thread.
    internal fun getLoginWithLastProfileSwitch(): Boolean? {
        val preferences = runBlocking { dataStore.data.first() }
        // Yields null when the key has never been written, so callers can tell "unset" from false.
        return preferences[booleanPreferencesKey(KIDS_LOGIN_WITH_LAST_PROFILE_KEY)]
    }

    internal suspend fun updateLoginWithLastProfileSwitch(
        shouldLoginWithLastProfile: Boolean
    ) {
        // edit applies the change atomically and suspends until it is persisted.
        dataStore.edit {
            it[booleanPreferencesKey(KIDS_LOGIN_WITH_LAST_PROFILE_KEY)] = shouldLoginWithLastProfile
        }
    }

    private companion object {
        private const val KIDS_LOGIN_WITH_LAST_PROFILE_KEY = "KIDS_LOGIN_WITH_LAST_PROFILE"
    }
}
