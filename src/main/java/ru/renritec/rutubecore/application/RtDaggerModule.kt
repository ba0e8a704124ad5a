/*
 * Provider methods that build the core app's shared objects from one another. The RtApp given to
 * the constructor serves as the application, its Context, and the source of the install UUID and
 * the analytics manager. The other objects are built from collaborators passed in as parameters,
 * such as the endpoint, network executor, authorization manager and coroutine scope. A method that
 * calls a constructor makes a new instance on each call, so any sharing is up to the caller. A few
 * objects come from outside the parameters: the flavour config is a singleton object, and the
 * offline mode manager is looked up in Koin's global container.
 */
package ru.renritec.rutubecore.application

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import kotlinx.coroutines.CoroutineScope
import javax.inject.Provider
import okhttp3.CookieJar
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.data.ProductsRepository
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.manager.KeepScreenManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager
import ru.renritec.rutubecore.manager.cookie.CookieManager
import ru.renritec.rutubecore.manager.location.AppLocationManager
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLoggerImpl
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.analytics.stub.StubAnalyticImpl
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager
import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.rutubecore.manager.products.ProductsManager
import ru.renritec.rutubecore.manager.push.PushDisabledManager
import ru.renritec.rutubecore.manager.push.PushDisabledManagerImpl
import ru.renritec.rutubecore.manager.push.cdp.CdpPushAnalyticsTracker
import ru.renritec.rutubecore.manager.resources.AppResourceManager
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider
import ru.renritec.rutubecore.network.provider.RecommendationUrlProviderImpl
import ru.renritec.security.storage.SecurityStorageFactory
import ru.renritec.security.storage.SecurityStorageFactoryImpl

/**
 * The Dagger module of the core component (its RtModule_*Factory classes call these methods), written from
 * those factories: each method builds what its factory hands out, as the Koin `rtModule` beside it builds the
 * same objects.
 */
class RtModule(private val application: RtApp) {
    /**
     * Returns the instance passed to the constructor, so every consumer of RtApp gets that same
     * object.
     */
    fun providedApplication(): RtApp = application

    /**
     * RtApp is itself a Context, so the application is returned unchanged rather than a context
     * obtained from it.
     */
    fun providedAppContext(application: RtApp): Context = application

    fun providePrefs(context: Context): Prefs = Prefs(context)

    /**
     * AppPrefs reads and writes under the settings name given here. A store opened under any other
     * name would not see the values saved under this one.
     */
    fun provideAppPrefs(settingsProvider: SettingsProvider): AppPrefs =
        AppPrefs(settingsName = "ru.renritec.app", settingsProvider = settingsProvider)

    /**
     * The API base combines the config's host, the fixed path "api/" and the HTTPS scheme, with
     * the flavour's extra GET parameters attached.
     */
    fun provideRenritecEndpoint(appConfig: AppConfig, flavourConfig: FlavourConfig): Endpoint =
        RenritecEndpoint(appConfig.host, "api/", SCHEME.HTTPS, flavourConfig.endpontGetParams)

    fun provideDeviceIdInterceptor(
        idProvider: IInstallUUIDProvider,
        appMetricIdProvider: AppMetricIdProvider,
    ): DeviceIdInterceptor = DeviceIdInterceptor(idProvider, appMetricIdProvider)

    // The manager is resolved only when the interceptor asks for it.
    fun provideVisitorIdInterceptor(authorizationManagerProvider: Provider<AuthorizationManager>): VisitorIdInterceptor =
        VisitorIdInterceptor { authorizationManagerProvider.get() }

    /**
     * Cookies live in an in-memory SetCookieCache backed by SharedPrefsCookiePersistor, which
     * keeps them in shared preferences, so they outlast a restart of the process.
     */
    fun provideCookieManager(context: Context): CookieManager =
        CookieManager(SetCookieCache(), SharedPrefsCookiePersistor(context))

    /**
     * The OkHttp cookie jar is taken from the cookie manager rather than built here, so requests
     * through it use the manager's cache and persistor.
     */
    fun provideCookieJar(cookieManager: CookieManager): CookieJar = cookieManager.getCookieJar()

    /**
     * Location lookups go through the network executor. The auth options manager below is built on
     * top of this location manager.
     */
    fun provideAppLocationInfo(networkExecutor: RtNetworkExecutor): AppLocationManager =
        AppLocationManager(networkExecutor)

    fun provideAuthOptions(appLocationManager: AppLocationManager): AuthOptionsManager =
        AuthOptionsManager(appLocationManager)

    fun provideAppResources(appContext: Context): AppResourceManager = AppResourceManager(appContext)

    // The tracker is internal to this module; the JVM name is the one its Java factory calls.
    @JvmName("provideCdpPushAnalyticsTracker")
    internal fun provideCdpPushAnalyticsTracker(networkExecutor: RtNetworkExecutor): CdpPushAnalyticsTracker =
        CdpPushAnalyticsTracker()

    fun provideDeferredDeeplinkManager(appConfig: AppConfig): DeferredDeeplinkManager =
        DeferredDeeplinkManager(appConfig)

    fun provideForegroundBackgroundTracker(context: Context): ForegroundBackgroundTracker =
        ForegroundBackgroundTracker()

    fun provideKeepScreenManager(): KeepScreenManager = KeepScreenManager()

    /**
     * Recommendation URLs are built from the same Endpoint type as the API base above, with the
     * feature provider passed alongside.
     */
    fun provideRecommendationUrlProvider(
        endpoint: Endpoint,
        featureProvider: ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider,
    ): RecommendationUrlProvider = RecommendationUrlProviderImpl(endpoint, featureProvider)

    /**
     * The products repository is created here and handed only to the manager, so no other provider
     * returns it. The coroutine scope passed in becomes the manager's applicationScope.
     */
    fun provideProductManager(
        networkClient: NetworkClient,
        renritecHostProvider: RenritecHostProvider,
        applicationScope: CoroutineScope,
    ): ProductsManager = ProductsManager(
        productsRepository = ProductsRepository(networkClient = networkClient, renritecHostProvider = renritecHostProvider),
        applicationScope = applicationScope,
    )

    /**
     * The disabled-push manager reports through the push analytics logger built by the next
     * method.
     */
    fun providedPushDisabledManager(pushAnalyticsLogger: PushAnalyticsLogger): PushDisabledManager =
        PushDisabledManagerImpl(pushAnalyticsLogger)

    /**
     * The install UUID is read once, when the logger is built. The install UUID provider further
     * down instead reads it on each call.
     */
    fun providePushAnalyticsLogger(context: Context, authorizationManager: AuthorizationManager): PushAnalyticsLogger =
        PushAnalyticsLoggerImpl(SharedPrefs.getInstance(context).installUUID, authorizationManager)

    fun provideStubAnalytic(): StubAnalytic = StubAnalyticImpl()

    /** The OAuth manager on the release host, as the start builds it. */
    fun provideOAuthManager(appConfig: AppConfig, deviceIdInterceptor: DeviceIdInterceptor): OAuthManager =
        OAuthManager(application, false, deviceIdInterceptor)

    /**
     * The OAuth manager arrives as a parameter. The prefs, config, executor and OAuth manager are
     * passed positionally, so their order must match the constructor's.
     */
    fun provideOAuthAuthorizationManager(
        prefs: Prefs,
        appConfig: AppConfig,
        networkExecutor: RtNetworkExecutor,
        oAuthManager: OAuthManager,
    ): OAuthAuthorizationManager = OAuthAuthorizationManager(prefs, appConfig, networkExecutor, oAuthManager)

    /** The agent the network executor falls back to without a custom one, as the app module gives it. */
    fun provideCustomUserAgent(): String = System.getProperty("http.agent") ?: ""

    /** The app's flavour, as the start's configuration takes it. */
    fun provideFlavourConfig(): FlavourConfig = ru.renritec.app.config.FlavourConfigImpl

    /** The HTTP inspector, as the Koin chucker module builds it. */
    fun provideChuckerProvider(
        context: Context,
        settingsProvider: SettingsProvider,
        buildTypeProvider: ru.renritec.common.applicationconfig.BuildTypeProvider,
    ): ru.renritec.chucker.Chucker = ru.renritec.chucker.Chucker(context, settingsProvider, buildTypeProvider)

    /** The app's analytics manager, the one the application starts. */
    fun provideIAnalyticsManager(): IAnalyticsManager =
        (application as ru.renritec.app.RtApp).analyticsManager.value as IAnalyticsManager

    /**
     * The lambda reads the UUID from the SharedPrefs instance for the application each time the
     * provider is called. A UUID stored after this provider is made is therefore still seen.
     */
    fun provideAInstallUUIDProvider(): IInstallUUIDProvider =
        IInstallUUIDProvider { SharedPrefs.getInstance(application).installUUID }

    fun providedViewsManager(): ru.renritec.multiplatform.shared.viewsmanager.ViewsManager =
        ru.renritec.multiplatform.shared.viewsmanager.ViewsManager()

    fun providePlayerServiceImgHelper(context: Context): ru.renritec.rutubeplayer.service.PlayerServiceImgHelperContract =
        ru.renritec.rutubecore.manager.playerservicehelper.PlayerServiceImgHelper(context)

    fun provideUploadVideoRepository(networkExecutor: RtNetworkExecutor): ru.renritec.rutubecore.ui.fragment.main.UploadVideoRepository =
        ru.renritec.rutubecore.ui.fragment.main.UploadVideoRepository(networkExecutor)

    /**
     * This takes the multiplatform ResourcesProvider type, not the ru.renritec.core one that the
     * next method builds; the two are different classes.
     */
    fun providePopupNotificationManager(
        resourcesProvider: ru.renritec.multiplatform.core.resources.ResourcesProvider,
    ): PopupNotificationManager = PopupNotificationManager.create(resourcesProvider = resourcesProvider)

    /**
     * This builds ru.renritec.core's ResourcesProvider through its create factory. The
     * multiplatform type of the same simple name is built by KMPModule.
     */
    fun provideResourcesProvider(context: Context): ru.renritec.core.ResourcesProvider =
        ru.renritec.core.ResourcesProvider.create(context)

    fun provideScreenResultDispatcher(applicationScope: CoroutineScope): ScreenResultDispatcher =
        ScreenResultDispatcher(applicationScope)

    fun provideSecurityStorageFactory(context: Context): SecurityStorageFactory = SecurityStorageFactoryImpl(context)

    /**
     * The Android implementation is built over the RtApp passed in, which serves as its Context.
     */
    fun NetworkConnectivityProvider(application: RtApp): NetworkConnectivityProvider =
        AndroidNetworkConnectivityProvider(application)

    fun provideAdCreativeInfoLogger(): ru.renritec.rutubecore.manager.analytics.AdCreativeInfoLogger =
        ru.renritec.rutubecore.manager.analytics.AdCreativeInfoLogger()

    fun provideAuthorizedUserStorage(settingsProvider: SettingsProvider): ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage =
        ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage(settingsProvider)

    /**
     * This takes the multiplatform AuthorizationManager type, which KMPModule maps onto the app's
     * own manager. The coroutine scope becomes the favourites manager's managerScope.
     */
    fun providedFavouriteManager(
        hostProvider: RenritecHostProvider,
        networkClient: NetworkClient,
        authorizationManager: ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager,
        applicationScope: CoroutineScope,
    ): ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager =
        ru.renritec.multiplatform.shared.managers.favourites.factory.FavouritesManager(
            managerScope = applicationScope,
            hostProvider = hostProvider,
            networkClient = networkClient,
            authorizationManager = authorizationManager,
        )

    /**
     * Unlike the favourites manager, this takes the app's own AuthorizationManager and the
     * RtNetworkExecutor. The five arguments are positional, so their order must match the
     * constructor's.
     */
    fun providedSubsciptionsManager(
        networkExecutor: RtNetworkExecutor,
        mainAppAnalyticsLogger: ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger,
        authorizationManager: AuthorizationManager,
        context: Context,
        applicationScope: CoroutineScope,
    ): ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager =
        ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager(
            networkExecutor, mainAppAnalyticsLogger, authorizationManager, context, applicationScope
        )

    /**
     * The channel settings repository below receives this repository as a parameter.
     */
    fun provideProfileSettingsRepository(
        networkExecutor: RtNetworkExecutor,
        authorizationManager: AuthorizationManager,
    ): ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository =
        ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository(networkExecutor, authorizationManager)

    /**
     * Builds on the profile settings repository passed in rather than creating one here.
     */
    fun provideChannelSettingsRepository(
        networkExecutor: RtNetworkExecutor,
        profileSettingsRepository: ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository,
    ): ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsRepository =
        ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsRepository(networkExecutor, profileSettingsRepository)

    /** The deeplink manager as the Koin deeplinkManagerModule builds it; the offline mode manager is Koin's one. */
    fun provideDeeplinkManager(scope: CoroutineScope): ru.renritec.rutubecore.manager.deeplink.DeeplinkManager =
        ru.renritec.rutubecore.manager.deeplink.DeeplinkManager(
            application = application,
            scope = scope,
            offlineModeManager = org.koin.java.KoinJavaComponent.get(
                ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager::class.java
            ),
        )

    /**
     * The RuPass settings with the user agent the Koin rtModule builds: the flavour's prefix, the
     * device name and the version name, as "App(Model X)-1.2.3".
     */
    fun provideRuPassSettings(): ru.renritec.dranevik.api.DraneVikSettings {
        // The prefix comes from a fresh provideFlavourConfig call, not an injected config. The
        // version name is read from the package manager for this app's own package. If the version
        // name is null, orEmpty turns it into an empty string, and the agent then ends with "-".
        val userAgent = provideFlavourConfig().userAgentPrefix + "(" +
            ru.renritec.rutubeapi.network.utils.Functions.getDeviceName() + ")-" +
            application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
        // An anonymous object carries the computed agent, so each call builds a new settings
        // object.
        return object : ru.renritec.dranevik.api.DraneVikSettings {
            // The value is fixed when the object is made, so this instance does not pick up a
            // later change of device or version name.
            override val userAgent: String = userAgent
        }
    }
}
