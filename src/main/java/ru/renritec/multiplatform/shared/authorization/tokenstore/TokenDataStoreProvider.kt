package ru.renritec.multiplatform.shared.authorization.tokenstore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The token store's DataStore, written from its callers: the refresh token repositories read and write their
 * tokens in [getDataStore]; the startup initializer (`TokenDataStoreInitializer`, with `initDataStore`) is the one
 * to open it and hand it over with [init]. Reading it before that fails.
 */
internal object TokenDataStoreProvider {

    @Volatile
    private var dataStore: DataStore<Preferences>? = null

    fun init(dataStore: DataStore<Preferences>) {
        this.dataStore = dataStore
    }

    fun getDataStore(): DataStore<Preferences> =
        checkNotNull(dataStore) { "TokenDataStoreProvider не инициализирован" }
}
