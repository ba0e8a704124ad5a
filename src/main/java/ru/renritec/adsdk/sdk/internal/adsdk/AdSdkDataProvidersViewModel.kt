/*
 * Forwards device, user and advertising id providers to the data providers repository. Each
 * register call is dropped with a debug log while the SDK is disabled, and null providers are
 * passed on unchanged. Only initialize reaches the repository whatever the enabled state.
 */
package ru.renritec.adsdk.sdk.internal.adsdk

import android.app.Application
import ru.renritec.adsdk.api.dataproviders.AdSdkDataProvidersApi
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider as AdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider as DeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider as UserIdProvider
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.settings.AppType
import ru.renritec.adsdk.sdk.internal.common.di.Di
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.dataproviders.repository.DataProvidersRepository

internal class AdSdkDataProvidersViewModel : AdSdkDataProvidersApi {

    /**
     * Resolved lazily, so Di is queried on first use rather than at construction, and register
     * calls made only while the SDK is disabled never touch it.
     */
    private val dataProvidersRepository: DataProvidersRepository by lazy { Di.Repository.dataProvidersRepository }

    override fun registerDeviceIdProvider(deviceIdProvider: DeviceIdProvider?) {
        // The check runs on each call, so a provider passed while the SDK is disabled is not
        // stored and is not registered later when the SDK is enabled.
        if (!AdSdk.isEnabled()) {
            Logger.debug { "registerDeviceIdProvider: sdk disabled" }
            return
        }
        dataProvidersRepository.registerDeviceIdProvider(deviceIdProvider)
    }

    override fun registerUserIdProvider(userIdProvider: UserIdProvider?) {
        if (!AdSdk.isEnabled()) {
            Logger.debug { "registerUserIdProvider: sdk disabled" }
            return
        }
        dataProvidersRepository.registerUserIdProvider(userIdProvider)
    }

    override fun registerAdvertisingIdProvider(advertisingIdProvider: AdvertisingIdProvider?) {
        if (!AdSdk.isEnabled()) {
            Logger.debug { "registerAdvertisingIdProvider: sdk disabled" }
            return
        }
        dataProvidersRepository.registerAdvertisingIdProvider(advertisingIdProvider)
    }

    /**
     * Not gated by AdSdk.isEnabled(), unlike the register calls.
     */
    internal fun initialize(
        application: Application,
        appType: AppType,
    ) = dataProvidersRepository.initialize(application, appType)
}
