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
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.manager.auth.TvUserStore
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager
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
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.analytics.old.core.manager.AnalyticsManagerImpl
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.platforms.AnalyticsPlatform
import ru.renritec.analytics.old.core.platforms.YandexAppMetricaPlatform
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsProviderImpl
import ru.renritec.app.manager.analytics.analyticsPlatforms.TvAppYandexAppMetricaPlatform
import ru.renritec.common.applicationconfig.BuildType
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.managers.subscriptions.factory.SubscriptionsManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.cookie.SharedWebViewCookieJar
import ru.renritec.rutubecore.analytics.BottomNavBarEventsHandler
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.app.manager.resources.ResourceManager
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.rutubecore.analytics.ItemsEventsHandler
import ru.renritec.rutubecore.analytics.StubItemsEventsHandler
import ru.renritec.rutubecore.manager.subscriptions.CoreSubscriptionsManager
import ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper
import okhttp3.Interceptor
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.DraneVikNotificationManager
import ru.renritec.dranevik.api.DraneVikSettings
import ru.renritec.dranevik.api.RuPassVisitorIdProvider
import ru.renritec.dranevik.impl.tv.getRuPassInstance
import ru.renritec.dranevik.impl.tv.logger.RuPassScreenLogger
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor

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

    /**
     * The API of the network client's host (its setting), as the core config's legacy host follows it; the setting's
     * scheme is kept, so a plain-HTTP host is reached over HTTP.
     */
    fun provideEndpoint(appConfig: AppConfig): Endpoint {
        val hostProvider = getKoin().get<RenritecHostProvider>()
        val host = hostProvider.renritecHost
        return RenritecEndpoint(hostProvider.toLegacyHostUrl(host), "api/", if (host.startsWith("http://")) SCHEME.HTTP else SCHEME.HTTPS)
    }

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

    /** The signed-in TV user's manager, its user kept in the app's `tv_user` preferences. */
    fun provideAuthManager(networkExecutor: RtNetworkExecutor): TvAuthManager =
        TvAuthManager(networkExecutor, TvUserStore(getKoin().get()))

    fun provideTvAuthWithCodeManager(networkExecutor: RtNetworkExecutor, authManager: TvAuthManager): TvAuthWithCodeManager =
        TvAuthWithCodeManager(networkExecutor, authManager)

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

    /** The install id the start binds (`SharedPrefs`'). */
    fun provideAInstallUUIDProvider(): IInstallUUIDProvider = getKoin().get()

    /** The analytics manager over the given platforms, as `appAnalyticsModule` builds it. */
    fun provideAnalyticsManager(
        analyticsPlatforms: Set<@JvmSuppressWildcards AnalyticsPlatform>,
        installUUIDProvider: IInstallUUIDProvider,
    ): AnalyticsManagerImpl = AnalyticsManagerImpl(analyticsPlatforms, installUUIDProvider, getKoin().get<PageLoadIdHolder>())

    fun provideAnalyticsProvider(
        analyticsManager: IAnalyticsManager,
        authorizationManager: AuthorizationManager,
    ): AnalyticsProvider = AnalyticsProviderImpl(
        analyticsManager = analyticsManager,
        authorizationManager = authorizationManager,
        context = getKoin().get(),
        pageLoadIdHolder = getKoin().get(),
    )

    fun provideYandexAppMetricaPlatform(): YandexAppMetricaPlatform = TvAppYandexAppMetricaPlatform()

    /** The handler declares no events: the TV app has no bottom navigation bar. */
    fun provideBottomNavBarAnalytics(): BottomNavBarEventsHandler = object : BottomNavBarEventsHandler {}

    /** A release build, as `provideConfig` gives. */
    fun provideBuildTypeProvider(): BuildTypeProvider = BuildTypeProvider(BuildType.RELEASE.buildTypeName)

    /** The agent the network executor falls back to without a custom one. */
    fun provideCustomUserAgent(): String = System.getProperty("http.agent") ?: ""

    /** The web view's cookie jar: the set cache, persisted in shared preferences, as `provideCookieJar`. */
    fun provideSharedWebViewCookieJar(context: Context): SharedWebViewCookieJar =
        SharedWebViewCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

    fun provideSubscriptionsManager(
        networkClient: NetworkClient,
        renritecHostProvider: RenritecHostProvider,
        authorizationManager: ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager,
    ): SubscriptionsManager = SubscriptionsManager(renritecHostProvider, networkClient, authorizationManager)

    /** The TV pangolin API on the network client's host. */
    fun providePangolinPathProvider(renritecHostProvider: RenritecHostProvider): PangolinPathProvider =
        PangolinPathProvider(renritecHostProvider, PangolinPathProvider.PangolinTarget.Tv)

    /** The AppMetrica device id, as the start's analytics manager receives it from its platform. */
    fun provideAppMetricIdProvider(): AppMetricIdProvider? =
        AppMetricIdProvider { getKoin().get<AnalyticsManagerImpl>().deviceID.orEmpty() }

    /** The app's channel subscriptions manager is the core one. */
    fun provideCoreSubscriptionsManager(
        subscriptionsManager: ru.renritec.app.manager.subscriptions.SubscriptionsManager,
    ): CoreSubscriptionsManager = subscriptionsManager

    /** Feed item clicks go unlogged, as the favourites events do. */
    fun provideItemsAnalytics(): ItemsEventsHandler = StubItemsEventsHandler()

    fun providePlayerRootPresenterHelper(applicationScope: CoroutineScope): PlayerRootPresenterHelper =
        PlayerRootPresenterHelper(applicationScope)

    fun provideResourceManager(context: Context): ResourceManager = ResourceManager(context)

    fun provideVideoProgressManager(
        authManager: TvAuthManager,
        networkExecutor: RtNetworkExecutor,
        localVideoProgressDataSource: LocalVideoProgressDataSource,
    ): VideoProgressManager = VideoProgressManager(authManager, networkExecutor, localVideoProgressDataSource)

    /**
     * The RuPass sign-in over the app's services, as its generated factory calls it (written from that call): the TV
     * entry point loads the RuPass modules into the running container and returns their DraneVik. The RuPass requests
     * carry the app's device and visitor headers and the flavour's query parameters; its alerts are the app's popups.
     * The screen tracker is the TV screen logger (null: the screens' events go unreported).
     */
    fun provideDraneVik(
        context: Context,
        screenTracker: RuPassScreenLogger?,
        settingsProvider: SettingsProvider,
        draneVikSettings: DraneVikSettings,
        deviceIdInterceptor: DeviceIdInterceptor,
        visitorIdInterceptor: VisitorIdInterceptor,
        popupNotificationManager: PopupNotificationManager,
        hostProvider: RenritecHostProvider,
        flavourConfig: FlavourConfig,
    ): DraneVik = getRuPassInstance(
        applicationContext = context,
        settingsProvider = settingsProvider,
        draneVikSettings = draneVikSettings,
        ruPassScreenLogger = screenTracker,
        deviceIdInterceptor = object : RuPassDeviceIdInterceptor, Interceptor by deviceIdInterceptor {
            override fun provideInstallUUID(): String = provideAInstallUUIDProvider().provideInstallUUID()
        },
        visitorIdProvider = object : RuPassVisitorIdProvider {
            override val interceptor: Interceptor = visitorIdInterceptor
            override fun getUserID(): String? = visitorIdInterceptor.userIdString
        },
        authNotificationManager = object : DraneVikNotificationManager {
            override fun showAlertNotification(message: String) = popupNotificationManager.showAlertNotification(message)
        },
        hostProvider = hostProvider,
        defaultParameters = flavourConfig.endpontGetParams,
    )
}
