/*
 * Merges values from getPreferencesMap into the given preferences without overwriting them. Keys
 * already present keep their current value. Each missing key is added under a typed key chosen
 * from the runtime type of its value.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.util.ArrayList
import java.util.LinkedHashMap

private suspend fun PreferencesReader.PreferencesMergeContinuation(preferences: Preferences): Preferences {
    val set = preferences.asMap().keys
    // The names of existing keys are collected into a list, and each contains check on it is a
    // linear scan.
    val arrayList = ArrayList<String>(set.size)

    for (prefKey in set) {
        arrayList.add(prefKey.name)
    }

    val map1 = getPreferencesMap() as Map<String, Any>
    val linkedHashMap = LinkedHashMap<String, Any>()

    // Example: preferences holds a=1 and the map holds a=5 and b=true; only b is copied, so the
    // result has a=1 and b=true.
    for (entry in map1.entries) {
        if (!arrayList.contains(entry.key)) {
            linkedHashMap[entry.key] = entry.value
        }
    }

    val mutablePreferences = preferences.toMutablePreferences()

    for (entry in linkedHashMap.entries) {
        val key = entry.key
        val value = entry.value
        // Values of any other type, such as a Double, are dropped; a Set is cast unchecked to
        // Set<String>.
        when(value) {
            is Boolean -> mutablePreferences.set(booleanPreferencesKey(key), value)
            is Float -> mutablePreferences.set(floatPreferencesKey(key), value)
            is Int -> mutablePreferences.set(intPreferencesKey(key), value)
            is Long -> mutablePreferences.set(longPreferencesKey(key), value)
            is String -> mutablePreferences.set(stringPreferencesKey(key), value)
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                mutablePreferences.set(stringSetPreferencesKey(key), value as Set<String>)
            }
        }
    }

    // The input preferences are left unchanged, and the caller receives a new immutable snapshot.
    return mutablePreferences.toPreferences()
}
