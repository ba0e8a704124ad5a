/*
 * Lazily creates a data store from the FontCache, stores false under restrictionAcceptedKey, then
 * writes 1 to cache_marker.txt in home.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey

import java.io.File

class CacheMarkerWriter(
    store: FontCache
) {

    private val dataStore by lazy { store.createDataStore() }

    suspend fun writeCacheMarker(home: File) {
        // If this store write throws, the marker file is not written.
        dataStore.write(restrictionAcceptedKey, false)

        File(home, "cache_marker.txt").writeText("1")
    }

    companion object {

        val restrictionAcceptedKey = booleanPreferencesKey("WAS_RESTRICTION_ACCEPTED_KEY")
    }
}
