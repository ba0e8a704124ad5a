package ru.renritec.rutubecore.manager.push

import android.provider.Settings
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.common.platformservices.servicepushmessaging.gms.GooglePushMessagingService
import ru.renritec.rutubecore.manager.push.cdp.CdpPushAnalyticsTracker

/**
 * The push manager that the root screen injects, over the platform services' dispatcher; no file
 * of the first commit calls its initialize: the application's onCreate does (ru/renritec/app/RtApp.kt).
 */
val pushManagerModule = module {
    single { PushService(get(), GooglePushMessagingService()) }
    single { PushNotificationManager(androidContext()) }
    single {
        // The tracker's three properties are set before any track call, as it asks.
        val cdpPushAnalyticsTracker = CdpPushAnalyticsTracker().apply {
            applicationScope = get()
            networkClient = get()
            renritecHostProvider = get()
        }
        val deviceId = Settings.Secure.getString(androidContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        PushManager(
            pushService = get(),
            authorizationService = RenritecAuthorizationService(get()),
            context = androidContext(),
            profileRepository = ProfileRepository(get(), get(), deviceId),
            scope = get(),
            pushAnalyticsLogger = get(),
            pushNotificationManager = get(),
            cdpPushAnalyticsTracker = cdpPushAnalyticsTracker,
        )
    }
}
