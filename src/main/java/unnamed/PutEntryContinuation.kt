/*
 * Stores the value under the key in these mutable preferences.
 */
package unnamed

internal suspend fun androidx.datastore.preferences.core.MutablePreferences.putEntry(key: androidx.datastore.preferences.core.Preferences.Key<Any?>, value: Any?) {
    this.set(key, value)
}
