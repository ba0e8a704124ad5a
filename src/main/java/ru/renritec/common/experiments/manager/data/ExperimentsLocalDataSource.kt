/*
 * Keeps a cached ExperimentsResponse as a JSON string, plus the time of the last load, in a
 * preferences DataStore. The store is created on first access. Reads take one snapshot of the
 * store and give null when nothing has been saved. Writes replace only their own key, and clear
 * empties the whole store.
 */
package ru.renritec.common.experiments.manager.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider

class ExperimentsLocalDataSource(
    preferencesDataStoreProvider: () -> PreferencesDataStoreProvider,
    private val dispatchersProvider: DispatchersProvider
) {

    /**
     * The provider lambda runs only on the first access to dataStore, so building this class does
     * not open the store.
     */
    private val dataStore: DataStore<Preferences> by lazy {
        preferencesDataStoreProvider().get(EXPERIMENTS_STORE_NAME)
    }

    /**
     * Получение экспериментов
     */
    suspend fun getExperiments(): ExperimentsResponse? = withContext(dispatchersProvider.default) {
        // firstOrNull reads the current snapshot once rather than observing changes. The result is
        // null if the key was never written or after clear.
        dataStore.data.map { preferences ->
            preferences[EXPERIMENTS_KEY]
        }.firstOrNull()?.let {
            // A stored string that no longer matches ExperimentsResponse makes decodeFromString
            // throw instead of returning null.
            Json.Default.decodeFromString(ExperimentsResponse.serializer(), it)
        }
    }

    /**
     * Сохранение экспериментов
     */
    suspend fun saveExperiments(experiments: ExperimentsResponse) = withContext(dispatchersProvider.default) {
        dataStore.edit {
            // Replaces any earlier payload but leaves the update time unchanged, so callers record
            // that time separately with saveLastUpdateTimeMs.
            it[EXPERIMENTS_KEY] = Json.Default.encodeToString(ExperimentsResponse.serializer(), experiments)
        }
    }

    /**
     * Получение времени последней загрузки экспериментов
     */
    suspend fun getLastUpdateTimeMs(): Long? {
        return dataStore.data.map { preferences ->
            preferences[EXPERIMENTS_UPDATE_TIME_KEY]
        }.firstOrNull()
    }

    /**
     * Сохранение времени последней загрузки экспериментов
     */
    suspend fun saveLastUpdateTimeMs(timeMs: Long) {
        dataStore.edit {
            it[EXPERIMENTS_UPDATE_TIME_KEY] = timeMs
        }
    }

    /**
     * Очистка данных
     */
    suspend fun clear() {
        dataStore.edit {
            // Removes every key in this store, both the payload and the timestamp.
            it.clear()
        }
    }

    companion object {
        private val EXPERIMENTS_KEY = stringPreferencesKey("EXPERIMENTS_KEY")
        private val EXPERIMENTS_UPDATE_TIME_KEY = longPreferencesKey("EXPERIMENTS_UPDATE_TIME_KEY")

        /**
         * The DataStore name passed to the provider, which keeps this data apart from other
         * preference stores.
         */
        private const val EXPERIMENTS_STORE_NAME = "EXPERIMENTS_STORE_NAME"
    }
}
