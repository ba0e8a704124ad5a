package ru.renritec.adsdk.sdk.api.media3

import androidx.media3.common.AdViewProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.sdk.internal.common.log.Logger

/**
 * Ads get no view container: the loader receives null for the ad view group.
 */
private val dummyViewProvider = AdViewProvider {
    // ничего не возвращаем
    null
}
private val adsLoaderController: AdsLoader.Provider = AdSdkDi.media3Module.adsLoaderProvider

/**
 * По-умолчанию медиаисточник создается без поддержки рекламы. Этот метод позволит включить поддержку рекламы.
 */
fun DefaultMediaSourceFactory.setAdvertSupport(): DefaultMediaSourceFactory =
    if (!AdSdk.isEnabled()) {
        Logger.debug { "setAdvertSupport: sdk disabled" }
        // Clearing also resets a factory that had ad components set earlier.
        apply {
            // сбрасываем и оставляем без рекламы
            clearLocalAdInsertionComponents()
        }
    } else {
        apply {
            // Local ad insertion only applies to items whose AdsConfiguration was set, as
            // setAdvertSupportIfPossible does.
            setLocalAdInsertionComponents(
                adsLoaderController,
                dummyViewProvider,
            )
        }
    }
