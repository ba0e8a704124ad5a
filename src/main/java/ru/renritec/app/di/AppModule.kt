package ru.renritec.app.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import ru.renritec.app.config.AppConfig
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.tv.TvRemoteConfig
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.CookieJar
import ru.renritec.app.manager.adult.IsAdultManager
import ru.renritec.app.manager.lauch.LaunchTracker
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.subscriptions.TvSubscriptionsManager
import ru.renritec.app.utils.AppRestarter
import ru.renritec.app.utils.AppRestarterImpl
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger
import ru.renritec.rutubecore.analytics.FavouritesEventsHandler
import ru.renritec.rutubecore.analytics.StubFavouritesEventsHandler
import ru.renritec.rutubecore.manager.cookie.CookieManager
import ru.renritec.app.config.ReleaseAppConfig
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.flavour.FlavourConfig

class AppModule : KoinComponent {
    fun provideCellStylesProvider(): CellStylesProvider {
        // Always resolves from the root scope, bypassing any narrower scope's binding.
        return getKoin().scopeRegistry.rootScope.get()
    }

    /** The core configuration, from the root scope as the cell styles. */
    fun provideRtAppConfig(): ru.renritec.rutubecore.config.AppConfig =
        getKoin().scopeRegistry.rootScope.get()

    /** The application context the container was started with. */
    fun provideContext(): Context = getKoin().get()

    /** The release hosts. */
    fun provideAppConfig(): AppConfig = object : AppConfig {
        override val isDevHost: Boolean = false
    }

    fun provideEndpoint(appConfig: AppConfig): Endpoint =
        RenritecEndpoint(appConfig.host, "api/", SCHEME.HTTPS)

    fun provideRtNetworkExecutor(context: Context, endpoint: Endpoint): RtNetworkExecutor =
        RtNetworkExecutor(context, endpoint)

    fun provideScreenResultDispatcher(applicationScope: CoroutineScope): ScreenResultDispatcher =
        ScreenResultDispatcher(applicationScope)

    /** The screens' event logger: STUB, as the app's analytics Koin module binds it. */
    fun provideMainAppAnalyticsLogger(): IMainAppAnalyticsLogger = IMainAppAnalyticsLogger.STUB

    fun providePrefs(context: Context): Prefs = Prefs(context)

    fun provideIsAdultMgr(prefs: Prefs): IsAdultManager = IsAdultManager(prefs)

    fun provideLaunchTracker(prefs: Prefs): LaunchTracker = LaunchTracker(prefs)

    fun provideAppRestarter(context: Context): AppRestarter = AppRestarterImpl(context)

    fun providedSubscriptionsManager(networkExecutor: RtNetworkExecutor): TvSubscriptionsManager =
        TvSubscriptionsManager(networkExecutor)

    /** The cookie jar as the core module builds it: the set cache, persisted in shared preferences. */
    fun provideCookieJar(context: Context): CookieJar =
        CookieManager(SetCookieCache(), SharedPrefsCookiePersistor(context)).getCookieJar()

    fun provideFavouritesAnalytics(): FavouritesEventsHandler = StubFavouritesEventsHandler()

    fun provideBroadcastChatAnalyticsLogger(): BroadcastChatScreenLogger = BroadcastChatScreenLogger.STUB

    /** The core configuration of a release build. */
    fun provideConfig(
        flavourConfig: FlavourConfig,
        settingsProvider: SettingsProvider,
        hostProvider: RenritecHostProvider,
    ): ru.renritec.rutubecore.config.AppConfig = ReleaseAppConfig(flavourConfig, settingsProvider, hostProvider)

    fun provideClubEndpoint(appConfig: AppConfig): Endpoint =
        RenritecEndpoint(appConfig.clubHost, "api/", SCHEME.HTTPS)

    fun provideNetworkExecutor(
        context: Context,
        endpoint: Endpoint,
        userAgent: String,
        deviceIdInterceptor: DeviceIdInterceptor,
        visitorIdInterceptor: VisitorIdInterceptor,
    ): RtNetworkExecutor = RtNetworkExecutor(
        context = context,
        endpoint = endpoint,
        customUserAgent = userAgent,
        deviceIdInterceptor = deviceIdInterceptor,
        visitorIdInterceptor = visitorIdInterceptor,
    )

    /** The TV remote config, as the start's Koin graph builds it. */
    fun provideRemoteConfig(applicationScope: CoroutineScope, settingsProvider: SettingsProvider): RemoteConfig =
        TvRemoteConfig(applicationScope, settingsProvider)

    fun provideFeatureProvider(remoteConfig: RemoteConfig): FeatureProvider = FeatureProvider(remoteConfig)

    /** The TV feature provider is the core one. */
    fun provideCoreFeatureProvider(featureProvider: FeatureProvider): CoreFeatureProvider = featureProvider
}
