package ru.renritec.adsdk.api.dataproviders

import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkCookieIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider

/**
 * Регистрация дата-провайдеров.
 */
interface AdSdkDataProvidersApi {

    /**
     * Подключает дата-провайдер, предоставляющий ID устройства.
     * @param deviceIdProvider the device id dataprovider
     */
    fun registerDeviceIdProvider(deviceIdProvider: AdSdkDeviceIdProvider?)

    /**
     * Подключает дата-провайдер, предоставляющий ID пользователя.
     * @param userIdProvider the user id dataprovider
     */
    fun registerUserIdProvider(userIdProvider: AdSdkUserIdProvider?)

    /**
     * Подключает дата-провайдер, предоставляющий ID с наборами кук.
     * @param cookieIdProvider the cookie dataprovider
     */
    fun registerCookieIdProvider(cookieIdProvider: AdSdkCookieIdProvider?)

    /**
     * Подключает дата-провайдер, предоставляющий ADVERTISING ID, или IDFV.
     * @param advertisingIdProvider the advertising id dataprovider
     */
    fun registerAdvertisingIdProvider(advertisingIdProvider: AdSdkAdvertisingIdProvider?)

}
