package ru.renritec.adsdk.sdk.internal.core.dataproviders.datasource

import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Holds the SDK's data providers, one slot per provider type (written from its implementation,
 * DataProvidersLocalDataSource, and its user, DataProvidersRepositoryImpl).
 */
internal interface DataProvidersDataSource {
    fun registerDataProvider(type: Int, provider: DataProvider<*>?)

    fun getDataProvider(type: Int): DataProvider<*>?
}
