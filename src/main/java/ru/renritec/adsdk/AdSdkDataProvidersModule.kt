/*
 * Passes the host app's id providers into the data provider store, with one method per provider
 * kind, each writing under its own DataProviderType key and then logging.
 */
package ru.renritec.adsdk

import ru.renritec.adsdk.api.dataproviders.AdSdkDataProvidersApi
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkCookieIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider
import ru.renritec.adsdk.backend.service.dataproviders.DataProvidersDBMutable
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi

/**
 * Every method returns Unit and reports nothing back about how the store handled the update.
 */
internal class AdSdkDataProvidersModule : AdSdkDataProvidersApi {

    /**
     * Resolved on the first registration, not when the module is built.
     */
    private val dataProvidersDB: DataProvidersDBMutable by lazy { AdSdkDi.dataProvidersModule.dataProvidersDBMutable }

    override fun registerDeviceIdProvider(deviceIdProvider: AdSdkDeviceIdProvider?) {
        // A null provider is forwarded to the store unchanged, and the same log line is written as
        // for a real one.
        dataProvidersDB.updateDataProvider(type = DataProviderType.DEVICE_ID_PROVIDER, dataProvider = deviceIdProvider)
        AdSdkLogger.i("deviceIdProvider установлен")
    }

    override fun registerUserIdProvider(userIdProvider: AdSdkUserIdProvider?) {
        dataProvidersDB.updateDataProvider(type = DataProviderType.USER_ID_PROVIDER, dataProvider = userIdProvider)
        AdSdkLogger.i("userIdProvider установлен")
    }

    override fun registerAdvertisingIdProvider(advertisingIdProvider: AdSdkAdvertisingIdProvider?) {
        dataProvidersDB.updateDataProvider(type = DataProviderType.ADVERTISING_ID_PROVIDER, dataProvider = advertisingIdProvider)
        AdSdkLogger.i("advertisingIdProvider установлен")
    }

    override fun registerCookieIdProvider(cookieIdProvider: AdSdkCookieIdProvider?) {
        dataProvidersDB.updateDataProvider(type = DataProviderType.COOKIE_ID_PROVIDER, dataProvider = cookieIdProvider)
        AdSdkLogger.i("cookieIdProvider установлен")
    }

}
