/*
 * Supplies the app's RenritecPlayerPlaylistController through Dagger, combining Dagger-provided
 * arguments with preferences, the Chucker instance and a device ID provider looked up from Koin. A
 * builder assembles the controller with networking interceptors, analytics and stats hooks, and a
 * config provider backed by stored preferences. After building, the controller is linked back into
 * the analytics logger and stats manager, which need the finished instance, so those assignments
 * must follow build().
 */
package ru.renritec.rutubecore.application

import android.content.Context
import dagger.Module
import dagger.Provides
import org.koin.java.KoinJavaComponent
import ru.renritec.chucker.Chucker
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.manager.analytics.AnalyticsLogger
import ru.renritec.rutubecore.manager.analytics.DeviceIdProvider
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubecore.utils.isTvApp
import ru.renritec.rutubeplayer.player.controller.ControllerConfig
import ru.renritec.tv.feature.legacyplayer.player.controller.InterfaceHideTimeout
import ru.renritec.rutubeplayer.player.controller.RtPlayerConfigProvider
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerControllerBuilder
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher
import ru.renritec.rutubeplayer.player.stats.RtStatsManager

@Module
class RtPlayerModule {
    @Provides
    fun provideSimplePlayerFragmentPresenter(
        context: Context,
        networkExecutor: RtNetworkExecutor,
        logEventDispatcher: LogEventDispatcher,
        analyticsLogger: AnalyticsLogger,
        statsManager: RtStatsManager,
        appConfig: AppConfig,
        customUserAgent: String,
        deviceIdInterceptor: DeviceIdInterceptor,
        visitorIdInterceptor: VisitorIdInterceptor,
        flavourConfig: FlavourConfig
    ): RenritecPlayerPlaylistController {
        // Reading value on each Koin lazy resolves the dependency immediately, at the moment this
        // provider runs.
        val appPrefs: AppPrefs = KoinJavaComponent.inject<AppPrefs>(AppPrefs::class.java).value
        val chucker: Chucker = KoinJavaComponent.inject<Chucker>(Chucker::class.java).value
        val deviceIdProvider: DeviceIdProvider =
            KoinJavaComponent.inject<DeviceIdProvider>(DeviceIdProvider::class.java).value
        // The lambda builds a new ControllerConfig on each call and reads skip times and autoplay
        // from preferences at that moment, so values saved later are seen by later calls; the
        // background play flag comes from the global RtApp component rather than the appConfig
        // parameter.
        val controllerConfigProvider = RtPlayerConfigProvider {
            ControllerConfig(
                skipForwardTimeSec = appPrefs.loadForwardSeconds(),
                skipBackwardTimeSec = appPrefs.loadBackwardSeconds(),
                loadNextAutomatically = appPrefs.loadIsNextVideoAuto(),
                null,
                backgroundPlayEnabled = RtApp.component.appConfig.isBackgroundPlayEnabled
            )
        }
        val controller = RenritecPlayerControllerBuilder(context)
            .setNetworkExecutor(networkExecutor)
            .setDeviceIdInterceptor(deviceIdInterceptor)
            .setVisitorIdInterceptor(visitorIdInterceptor)
            .setChuckerProvider(chucker)
            .addPlayerControllerListener(analyticsLogger)
            .setLogEventDispatcher(logEventDispatcher)
            .setStatsManager(statsManager)
            .setPlayerConfigProvider(controllerConfigProvider)
            .setUserAgent(customUserAgent)
            .setChromeCastEnabled(true)
            .setAppMetricaDeviceIDProvider { deviceIdProvider.getDeviceId() }
            .setOptionsReferrer(appConfig.defaultReferer())
            .setIsKidsApp(isKidsApp())
            .setInterfaceHideTimeout(
                if (isTvApp()) {
                    InterfaceHideTimeout.SHORT
                } else {
                    InterfaceHideTimeout.LONG
                }
            )
            .build()
        // The logger was added as a listener before the controller existed, so its controller
        // reference can only be set here, after build().
        analyticsLogger.playerController = controller
        statsManager.setUrlTemplateHandler(controller)
        return controller
    }
}
