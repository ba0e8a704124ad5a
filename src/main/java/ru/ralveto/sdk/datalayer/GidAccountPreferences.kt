/*
 * Keeps two account values in the GidAccountPreferences SharedPreferences file: a flag saying
 * database storage was used before, and an ID token string stored under the key
 * current_oauth2_account_name. Writes use apply(), so they are committed asynchronously.
 */
package ru.ralveto.sdk.datalayer

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.ralveto.sdk.PrefsFactory

object GidAccountPreferences {
    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate("GidAccountPreferences")
    }
    private val scope = CoroutineScope(Dispatchers.IO)

    fun getDbStorageUsed(callback: (Boolean) -> Unit) {
        // Both the read and the callback run on an IO dispatcher thread, so callers must switch
        // threads before touching UI.
        scope.launch {
            callback.invoke(preferences.getBoolean("db_storage_used_before", false))
        }
    }

    fun setDbStorageUsed(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("db_storage_used_before", value)
        editor.apply()
    }

    fun getCurrentOauth2IdToken(): String? {
        return preferences.getString("current_oauth2_account_name", null)
    }

    fun setCurrentOauth2IdToken(idToken: String?) {
        val editor = preferences.edit()
        editor.putString("current_oauth2_account_name", idToken)
        editor.apply()
    }
}
