/*
 * Factory function named after the interface, so callers write DataStoreSettings(dataStore) to
 * wrap a DataStore.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * PublishedApi lets public inline functions call this internal factory.
 */
@Deprecated("DataStoreSettings deprecated. Он создан только для обратной совместимости. Используйте DataStore через PreferencesDataStoreProvider.")
@PublishedApi
internal fun DataStoreSettings(dataStore: DataStore<Preferences>): DataStoreSettings =
    AndroidDataStoreSettings(dataStore)
