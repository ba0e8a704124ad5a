/*
 * Adapts a preferences DataStore to a string-keyed settings interface. Each getter, and each read
 * of keys and size, takes a fresh snapshot of the store, and each put, remove and clear runs its
 * own edit. All of these block the calling thread in runBlocking. Typed keys are built from the
 * plain name on every call, and the typed getters return the default when nothing is stored.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The synchronous Settings API over a preferences DataStore: each read waits for the current
 * data, each write for its edit.
 */
@Suppress("DEPRECATION")
internal class AndroidDataStoreSettings(
    private val dataStore: DataStore<Preferences>,
) : DataStoreSettings {

    /**
     * first() takes the current snapshot. Nothing is cached between calls, so each read sees the
     * latest committed edit.
     */
    private fun data(): Preferences = runBlocking { dataStore.data.first() }

    /**
     * Null when the key is absent; the forms with a default turn that null into the default.
     */
    private fun <T> read(key: Preferences.Key<T>): T? = data()[key]

    private fun <T> write(key: Preferences.Key<T>, value: T) {
        // Returns only after the edit has been committed.
        runBlocking { dataStore.edit { it[key] = value } }
    }

    override val keys: Set<String>
        get() = data().asMap().keys.mapTo(mutableSetOf()) { it.name }

    override val size: Int
        get() = data().asMap().size

    override fun clear() {
        runBlocking { dataStore.edit { it.clear() } }
    }

    override fun remove(key: String) {
        runBlocking {
            // The match is by name alone, so an entry of any type with this name is removed. An
            // unknown name leaves the data unchanged, but an edit still runs.
            dataStore.edit { prefs ->
                prefs.asMap().keys.filter { it.name == key }.forEach { prefs.remove(it) }
            }
        }
    }

    /**
     * Each call rebuilds the whole key set from a new snapshot.
     */
    override fun hasKey(key: String): Boolean = keys.contains(key)

    override fun putInt(key: String, value: Int) = write(intPreferencesKey(key), value)
    /**
     * For example, getInt("count", 5) returns 5 when nothing is stored under "count"; the other
     * typed getters follow the same pattern.
     */
    override fun getInt(key: String, defaultValue: Int): Int = getIntOrNull(key) ?: defaultValue
    override fun getIntOrNull(key: String): Int? = read(intPreferencesKey(key))

    override fun putLong(key: String, value: Long) = write(longPreferencesKey(key), value)
    override fun getLong(key: String, defaultValue: Long): Long = getLongOrNull(key) ?: defaultValue
    override fun getLongOrNull(key: String): Long? = read(longPreferencesKey(key))

    override fun putString(key: String, value: String) = write(stringPreferencesKey(key), value)
    override fun getString(key: String, defaultValue: String): String = getStringOrNull(key) ?: defaultValue
    override fun getStringOrNull(key: String): String? = read(stringPreferencesKey(key))

    override fun putFloat(key: String, value: Float) = write(floatPreferencesKey(key), value)
    override fun getFloat(key: String, defaultValue: Float): Float = getFloatOrNull(key) ?: defaultValue
    override fun getFloatOrNull(key: String): Float? = read(floatPreferencesKey(key))

    override fun putDouble(key: String, value: Double) = write(doublePreferencesKey(key), value)
    override fun getDouble(key: String, defaultValue: Double): Double = getDoubleOrNull(key) ?: defaultValue
    override fun getDoubleOrNull(key: String): Double? = read(doublePreferencesKey(key))

    override fun putBoolean(key: String, value: Boolean) = write(booleanPreferencesKey(key), value)
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBooleanOrNull(key) ?: defaultValue
    override fun getBooleanOrNull(key: String): Boolean? = read(booleanPreferencesKey(key))
}
