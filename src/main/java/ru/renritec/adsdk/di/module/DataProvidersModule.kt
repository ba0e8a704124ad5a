/*
 * Creates the data providers store and the platform providers it asks for. DataProvidersDBService
 * gets a lambda that maps a DataProviderType to a provider built on the bound Application. The
 * store calls this lambda whenever it needs a provider. The same store instance is exposed as
 * read-only, mutable and supervisor-controlled views.
 */
package ru.renritec.adsdk.di.module

import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.dataproviders.DataProvidersDB
import ru.renritec.adsdk.backend.service.dataproviders.DataProvidersDBMutable
import ru.renritec.adsdk.backend.service.dataproviders.DataProvidersDBService
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.backend.service.dataproviders.provider.AppIdProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.CarrierNameProvider
import ru.renritec.adsdk.backend.service.dataproviders.provider.ConnectionTypeProvider
import ru.renritec.adsdk.di.internal.ApplicationHolder
import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class DataProvidersModule(
    applicationHolder: ApplicationHolder,
) {
    /**
     * The lambda reads the application only when it is called, so building the store does not
     * depend on bindApplication having run.
     */
    private val dataProvidersDBImpl: DataProvidersDBService by lazy {
        DataProvidersDBService(
            platformDataProvidersFactory = {
                platformDataProvidersFactory(
                    applicationHolder = applicationHolder,
                    type = it
                )
            }
        )
    }

    val dataProvidersDB: DataProvidersDB
        get() = dataProvidersDBImpl

    val dataProvidersDBMutable: DataProvidersDBMutable
        get() = dataProvidersDBImpl

    val dataProvidersDBService: SupervisorControlService
        get() = dataProvidersDBImpl

    companion object {
        /**
         * Only three types are supported. Any other type throws IllegalArgumentException, so the
         * store may request only APP_ID, CARRIER_NAME or CONNECTION_TYPE providers from this
         * factory.
         */
        private fun platformDataProvidersFactory(
            applicationHolder: ApplicationHolder,
            type: DataProviderType,
        ): DataProvider<*> {
            // This throws if ApplicationHolder.bindApplication has not been called yet.
            val application = applicationHolder.application

            return when (type) {
                DataProviderType.APP_ID_PROVIDER ->
                    AppIdProvider(application)

                DataProviderType.CARRIER_NAME_PROVIDER ->
                    CarrierNameProvider(application)

                DataProviderType.CONNECTION_TYPE_PROVIDER ->
                    ConnectionTypeProvider(application)

                else -> throw IllegalArgumentException(
                    "не могу создать системный провайдер типа $type"
                )
            }
        }
    }
}
