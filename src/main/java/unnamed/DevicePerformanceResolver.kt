/*
 * Reads a stored performance-group id from preferences and maps it to a PerformanceGroup entry.
 */
package unnamed

import androidx.datastore.preferences.core.stringPreferencesKey

class DevicePerformanceResolver(

    fontCache: FontCache

) {
    private val dataStore by lazy { fontCache.dataStore }


    suspend fun resolvePerformanceGroup(): PerformanceGroup? {

        // Yields null when nothing is stored or no entry's key equals the stored string.
        return readPreference(dataStore, performanceGroupKey)
            ?.let { id -> PerformanceGroup.entries.find { it.key == id } }
    }

    companion object {
        val performanceGroupKey = stringPreferencesKey("DEVICE_PERFORMANCE_GROUP")
    }

}
