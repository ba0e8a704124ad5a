package ru.renritec.adsdk.backend.service.dataproviders

import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Write side of the provider store, with one slot per DataProviderType.
 */
internal interface DataProvidersDBMutable {
    /**
     * Обновляет актуальное значение дата-провайдера
     *
     * null убирает дата-провайдер из хранилища
     */
    fun updateDataProvider(type: DataProviderType, dataProvider: DataProvider<*>?)
}
