/*
 * Hands out Preferences DataStore instances by store name, choosing an encrypted store or a plain
 * one placed at the path derived for that name, with the given migrations. A single provider per
 * process lives in the companion and is created lazily under a lock.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import android.app.Application
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

class PreferencesDataStoreProvider private constructor(private val context: Application) {

    fun get(
        name: String,
        isEncrypted: Boolean = false,
        migrations: List<DataMigration<Preferences>> = emptyList(),
    ): DataStore<Preferences> {
        if (isEncrypted) {
            return getEncryptedPreferenceDataStore(context, name, migrations)
        }
        // The path lambda is handed to the factory rather than evaluated here.
        return PreferenceDataStoreFactory.createWithPath(migrations = migrations) {
            producePreferenceDataStorePath(context, name)
        }
    }

    companion object {
        private val lock = Any()

        private var instance: PreferencesDataStoreProvider? = null

        fun create(context: Application): PreferencesDataStoreProvider {
            // The unlocked read skips locking once set; the second read inside the lock keeps two
            // threads that both saw null from building two providers.
            return instance ?: synchronized(lock) {
                instance ?: PreferencesDataStoreProvider(context).also { instance = it }
            }
        }
    }
}
