package ru.renritec.mutliplatform.core.localstorage.preferences

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The app's common preferences store, one a process (see [create]): callers read and save their keys in it
 * directly, or take it as [dataStore] or by invoking it. Its file is opened through [PreferencesDataStoreProvider]
 * on first use.
 */
class PreferencesDataStore(private val application: Application) : DataStore<Preferences> {

    val dataStore: DataStore<Preferences> by lazy {
        PreferencesDataStoreProvider.create(application).get(STORE_NAME)
    }

    operator fun invoke(): DataStore<Preferences> = dataStore

    override val data: Flow<Preferences>
        get() = dataStore.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        dataStore.updateData(transform)

    companion object {
        private const val STORE_NAME = "preferences_data_store"

        val lock = Any()

        @Volatile
        var instance: PreferencesDataStore? = null

        /**
         * The first Application passed wins, as with [PreferencesDataStoreProvider.create].
         */
        fun create(application: Application): PreferencesDataStore = instance ?: synchronized(lock) {
            instance ?: PreferencesDataStore(application).also { instance = it }
        }
    }
}
