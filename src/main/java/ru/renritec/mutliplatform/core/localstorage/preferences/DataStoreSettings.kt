/*
 * The interface keeps the Settings contract and only redeclares selected readers and writers, so
 * that calls made through this type raise deprecation warnings. Settings members not listed here
 * are inherited unchanged and raise no such warning.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import com.russhwolf.settings.Settings

/**
 * Интерфейс настроек [Settings] для работы с DataStore.
 */
@Suppress("TooManyFunctions")
@Deprecated(
    "DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider."
)
/**
 * The TooManyFunctions suppression is needed because each redeclared override counts toward that
 * rule's function limit.
 */
interface DataStoreSettings: Settings {
    /**
     * Per the Settings contract, returns defaultValue when the key holds no value.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Returns null rather than a default when the key is absent, so callers can tell a missing key
     * from a stored false.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getBooleanOrNull(key: String): Boolean?

    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getDouble(key: String, defaultValue: Double): Double

    /**
     * For Float and Double only the getters are redeclared; their writers come from Settings
     * without deprecation.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getFloat(key: String, defaultValue: Float): Float

    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getInt(key: String, defaultValue: Int): Int

    /**
     * Null means no value is stored under the key, unlike getInt, which substitutes its default.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getIntOrNull(key: String): Int?

    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getLong(key: String, defaultValue: Long): Long

    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getString(key: String, defaultValue: String): String

    /**
     * Null signals a missing key, distinct from any stored string, including an empty one.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun getStringOrNull(key: String): String?

    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun putBoolean(key: String, value: Boolean)

    /**
     * Writers replace any value already stored under the same key.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun putInt(key: String, value: Int)

    /**
     * No nullable Long getter is redeclared here, so getLongOrNull stays on the plain Settings
     * declaration.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun putLong(key: String, value: Long)

    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun putString(key: String, value: String)

    /**
     * After removal, the getters above fall back to their default or to null for this key.
     */
    @Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
    override fun remove(key: String)
}
