/*
 * Creates the authorization preferences DataStore, first making sure the shared
 * PreferencesDataStore singleton exists. Values read from up to two legacy preference files, when
 * those files exist, are passed to createDataStore together with a pre-API-29 flag; an absent file
 * is only logged as needing no migration. The store's data is read once before it is returned.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore

import android.app.Application
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.tracing.a_2
import kotlinx.coroutines.flow.first
import legacyprefs.LegacyPreferencesHelper
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as CrashlyticsLogger
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore

internal suspend fun initDataStore(application: Application): DataStore<Preferences> {
    // Async trace section spanning the whole data store initialization
    a_2.a(2012365150, "initDataStoreTrace")
    // Double-checked locking: the second check inside the lock stops two concurrent first callers
    // from both creating an instance.
    val prefsStore = PreferencesDataStore.instance ?: synchronized(PreferencesDataStore.lock) {
        PreferencesDataStore.instance ?: PreferencesDataStore(application).also { PreferencesDataStore.instance = it }
    }

    val isPreApi29 = Build.VERSION.SDK_INT < 29
    val env = Environment.PROD.postfix

    val oldPreferencesFiles = buildList {
        val oAuthKey = "ru.renritec.oauth$env"

        if (LegacyPreferencesHelper.hasPreferences(application, oAuthKey)) {
            add(LegacyPreferencesHelper.readString(application, oAuthKey, "authorized_user_key"))
        } else {
            CrashlyticsLogger.log("$oAuthKey не найден, миграция не требуется")
        }

        val commonKey = "token_storage$env"
        if (LegacyPreferencesHelper.hasPreferences(application, commonKey)) {
            add(LegacyPreferencesHelper.readString(application, commonKey, "token_key"))
        } else {
            CrashlyticsLogger.log("$commonKey не найден, миграция не требуется")
        }
    }

    val dataStore = prefsStore.createDataStore("ru.renritec.oauth", oldPreferencesFiles, isPreApi29)
    // Awaiting the first emission means the returned store has already loaded.
    dataStore.data.first()

    a_2.c(2012365150, "initDataStoreTrace")
    return dataStore
}
