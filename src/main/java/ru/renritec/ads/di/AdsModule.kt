/*
 * Koin module that registers the ad SDK identity providers and the banner state store as
 * singletons. Each provider is bound to its SDK interface so consumers can inject it by that type.
 */
package ru.renritec.ads.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.ads.AdsCookieIdProvider
import ru.renritec.ads.AdsDeviceIdProvider
import ru.renritec.ads.AdsSystemAdvertIdProvider
import ru.renritec.ads.AdsUserIdProvider
import ru.renritec.ads.banner.AdsBannerStateStore
import ru.renritec.ads.banner.AdsBannerStateStoreImpl
import ru.renritec.adsdk.api.dataproviders.model.AdSdkAdvertisingIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkCookieIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.api.dataproviders.model.AdSdkUserIdProvider

val adsModule = module {
    // get() resolves the Context that the device provider reads shared preferences from.
    single { AdsDeviceIdProvider(get()) } bind AdSdkDeviceIdProvider::class
    single { AdsUserIdProvider() } bind AdSdkUserIdProvider::class
    // As a single, this provider is created, and starts its first fetch, on first resolution.
    single { AdsSystemAdvertIdProvider() } bind AdSdkAdvertisingIdProvider::class
    single { AdsCookieIdProvider() } bind AdSdkCookieIdProvider::class
    single<AdsBannerStateStore> { AdsBannerStateStoreImpl(get()) }
}
