package ru.renritec.adsdk.backend.service.dataproviders

import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Read side of the provider store, with one slot per DataProviderType value; an empty slot is
 * null.
 */
internal interface DataProvidersDB {
    /**
     * Копия актуального набора доступных дата-провайдеров
     *
     * Значения провайдеров не кешируются, поэтому каждый провайдер должен самостоятельно
     * контролировать свои значения
     */
    fun getAvailableDataProviders(): ImmutableArray<DataProvider<*>?>
}
