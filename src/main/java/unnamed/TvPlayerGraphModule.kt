package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.analytics.core.data.AnalyticsCidProvider
import ru.renritec.analytics.core.data.AnalyticsDeviceIdProvider
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.data.SimpleDefaultParamsProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.player.analytics.PlayerEventTracker
import ru.renritec.app.ui.fragment.player.analytics.PlayerEventTrackerImpl
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.tv.feature.common.PaymentContextController
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/** What the TV player (its controller's plugins and its playback service) resolves when the Router opens a video and no other module of the start binds. */
val tvPlayerGraphModule = module {
    // The playback service's audio watermark keys, as getTvPlayerWatermarkerModule binds them: the build's keys come from a
    // loader that has no file, so none here (the watermarks' feature switch, off by default, leaves the processor unused).
    includes(getTvPlayerWatermarkerModule(apiKey = "", contentKey = 0L))
    // The autoplay switch the player's plugins read, as the first commit's RtModule binds it (the app scope and prefs).
    single { AutoplayManager(get(), get()) }
    // The payment events tracker the player's stub plugin takes, as the first commit's eventTrackerModule binds it.
    factory { SubscriptionPaymentEventTrackerImpl(get<AnalyticsManager>()) } bind SubscriptionPaymentEventTracker::class
    // The player screen's shown events, which the Router and the player UI provider inject, as the first commit's
    // eventTrackerModule binds its player tracker (the screen holder and the analytics manager).
    single { PlayerEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind PlayerEventTracker::class
    // Whether a player opens within a subscription payment (the Router sets it; no module of the first commit binds it):
    // one flag for the app, from its factory.
    single { PaymentContextController() }
    // The player stats' common parameters (no module of the first commit builds them), from SimpleDefaultParamsProvider's
    // constructor: the analytics cid, the signed-in user, the device id, the install id and the page load id; no experiment name.
    single<DefaultParamsProvider> {
        SimpleDefaultParamsProvider(
            cidProvider = { get<AnalyticsCidProvider>().getCid() },
            userIdProvider = { get<AuthorizationManager>().authorizedUser.value?.userId?.toString() },
            deviceIdProvider = { AnalyticsDeviceIdProvider(androidApplication()).getDeviceId() },
            uuidProvider = { get<IInstallUUIDProvider>().provideInstallUUID() },
            pageLoadIdProvider = { get<PageLoadIdHolder>().pageLoadId.toString() },
            abNameProvider = null,
        )
    }
}
