/*
 * Stores Long values under caller-chosen keys in DataStoreSettings, and runs every write, read and
 * removal on the IO dispatcher.
 */
package ru.renritec.common.rateus

import com.russhwolf.settings.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings

class RateUsCooldownTimeDataSource(
    private val storage: DataStoreSettings,
) {

    suspend fun saveActionTimeMs(cooldownActionKey: String, timeMs: Long) = withContext(Dispatchers.IO) {
        storage.putLong(cooldownActionKey, timeMs)
    }

    suspend fun getActionTimeMs(cooldownActionKey: String): Long? = withContext(Dispatchers.IO) {
        // Returns null for a key that was never saved or was removed by clear.
        storage.get<Long>(cooldownActionKey)
    }

    suspend fun clear(cooldownActionKey: String) = withContext(Dispatchers.IO) {
        storage.remove(cooldownActionKey)
    }
}
