/*
 * Declares the Koin module that wires the app's core singletons. It builds the API endpoint and
 * user-agent strings from AppConfig and FlavourConfig, and registers the network interceptors, the
 * auth, favourites, products and push managers, and the analytics loggers. Each definition is
 * lazy, so its object is built on its first get and then reused. In this block only the
 * FirebaseIdentifiersManager definition asks to be created at start. Two distinct
 * AuthorizationManager types and two ResourcesProvider types are in play, and they are told apart
 * only by package.
 */
package ru.renritec.rutubecore.application

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.analytics.core.data.AnalyticsDeviceIdProvider
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.analytics.core.platforms.DeveloperAnalyticsPlatform
import ru.renritec.analytics.old.core.manager.AnalyticsEventsLogger
import ru.renritec.analytics.platforms.firebase.FirebaseAnalyticsPlatform
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.coil.utils.CoilDiskCacheTracker
import ru.renritec.common.debugpanel.core.features.analytics.DebugPanelAnalyticsLogger
import ru.renritec.common.experiments.manager.di.experimentsModule
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.common.showcase.utils.AppRestarter
import ru.renritec.common.showcase.utils.AppRestarterImpl
import ru.renritec.core.koin.getUserAgent
import ru.renritec.core.koin.userAgentQualifier
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.autoplaymanager.ShortsAutoplayManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.dranevik.api.DraneVikSettings
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.analytics.stub.StubAnalyticImpl
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.data.ProductsRepository
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLoggerImpl
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager
import ru.renritec.rutubecore.manager.broadcast.BroadcastScheduleManager
import ru.renritec.rutubecore.manager.broadcast.BroadcastScheduleManagerImpl
import ru.renritec.rutubecore.manager.crashlytics.FirebaseIdentifiersManager
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager
import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.rutubecore.manager.products.ProductsManager
import ru.renritec.rutubecore.manager.push.PushDisabledManager
import ru.renritec.rutubecore.manager.push.PushDisabledManagerImpl
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider
import ru.renritec.rutubecore.network.provider.RecommendationUrlProviderImpl
import ru.renritec.rutubecore.ui.listeners.recycler.ScrollEventHandler

public val rtModule: Module = module {
    // Pulls the experiments definitions into this module, so they load together with it.
    includes(experimentsModule)
    // The cast throws ClassCastException if the running Application is not an RtApp, so every
    // definition that needs FlavourConfig depends on that class.
    single<FlavourConfig> { (androidApplication() as RtApp).flavourConfig }
    single<Endpoint> {
        val config = get<AppConfig>()
        val flavourConfig = get<FlavourConfig>()

        // Every API call resolved through Endpoint goes to the configured host under the "api/"
        // path over HTTPS, with the flavour's extra query parameters attached.
        RenritecEndpoint(config.host, "api/", SCHEME.HTTPS, flavourConfig.endpontGetParams)
    }

    single {
        AppRestarterImpl(get())
    }.onOptions().bind(AppRestarter::class)
    // The getter calls getUserAgent on the Koin scope on every read instead of caching a string,
    // so the value is resolved when it is used.
    single<DraneVikSettings> {
        object : DraneVikSettings {
            override val userAgent: String
                get() = getUserAgent(this@single)
        }
    }

    // Because the definition is lazy, RtNetworkExecutor gets its auth delegate only when something
    // first asks for AuthorizationManager, not when Koin starts.
    single<AuthorizationManager> {
        get<CoreRuPassAuthorizationManager>().apply {
            // Сетевой исполнитель использует менеджер авторизации как делегат
            get<RtNetworkExecutor>().setAuthDelegate(this)
        }
    }

    // Builds prefix, device name in brackets, a dash and the app version. A prefix "X", a device
    // "Pixel 7" and a version "5.1" give "X(Pixel 7)-5.1". A null versionName leaves the string
    // ending in ")-".
    single<String>(qualifier = userAgentQualifier()) {
        val flavourConfig = get<FlavourConfig>()
        val androidContext: Context = androidApplication()
        val packagePrefix = flavourConfig.userAgentPrefix

        packagePrefix + "(" + Functions.getDeviceName() + ")-" + androidContext.packageManager.getPackageInfo(
            androidContext.packageName, 0
        ).versionName.orEmpty()
    }

    // Several String singletons live in this module, so a lookup must pass the same qualifier,
    // HOST or PLATFORM, to get the intended value.
    single<String>(qualifier = named("HOST")) { get<AppConfig>().host }
    single<String>(qualifier = named("PLATFORM")) { get<FlavourConfig>().platformType }

    single { DeviceIdInterceptor(get(), get()) }.onOptions().bind(DeviceIdInterceptor::class)
    // The interceptor receives a lambda rather than the manager itself, so creating the
    // interceptor does not force the authorization manager, or its delegate setup above, to be
    // built.
    single { VisitorIdInterceptor { get<AuthorizationManager>() } }.bind(VisitorIdInterceptor::class)
    single { PushDisabledManagerImpl(get()) }.onOptions().bind(PushDisabledManager::class)
    single { ViewsManager() }.onOptions().bind(ViewsManager::class)
    single {
        // This takes the multiplatform AuthorizationManager, a different type from the one bound
        // above, which is why it is written with its full package name.
        FavouritesManager(
            scope = get<CoroutineScope>(),
            renritecHostProvider = get<RenritecHostProvider>(),
            networkClient = get<NetworkClient>(),
            authorizationManager = get<ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager>()
        )
    }
        .onOptions().bind(FavouritesManager::class)
    single { ForegroundBackgroundTracker() }.onOptions()
    single {
        ProductsRepository(
            networkClient = get<NetworkClient>(),
            renritecHostProvider = get<RenritecHostProvider>(),
        )
    }.onOptions()
    single {
        ProductsManager(
            productsRepository = get<ProductsRepository>(),
            scope = get<CoroutineScope>(),
        )
    }.onOptions()
    // The install UUID is read once, when the logger is first created, and passed in as a value.
    single<PushAnalyticsLogger> { PushAnalyticsLoggerImpl(SharedPrefs.getInstance(get()).installUUID, get()) }

    single {
        PopupNotificationManager.create(
            resourcesProvider = get<ResourcesProvider>(),
        )
    }.onOptions().bind(PopupNotificationManager::class)

    // This is the core ResourcesProvider, separate from the multiplatform one that
    // PopupNotificationManager takes above.
    single { ru.renritec.core.ResourcesProvider.create(get()) }
        .onOptions()
        .bind(ru.renritec.core.ResourcesProvider::class)

    single { DeferredDeeplinkManager(get()) }.onOptions().bind(DeferredDeeplinkManager::class)
    // The SharedPrefs instance is served through the IInstallUUIDProvider type as well.
    single { SharedPrefs.getInstance(get()) }.onOptions().bind(IInstallUUIDProvider::class)
    single {
        StubAnalyticImpl()
    }.onOptions().bind(StubAnalytic::class)

    single {
        ScrollEventHandler(
            cellStylesProvider = get<CellStylesProvider>(),
            analyticsLogger = get<IMainAppAnalyticsLogger>(),
        )
    }.onOptions()

    single {
        RecommendationUrlProviderImpl(
            endpoint = get<Endpoint>(),
            coreFeatureProvider = get(),
        )
    }.onOptions().bind(RecommendationUrlProvider::class)

    single {
        // A single logger instance answers requests for its own class, for AnalyticsEventsLogger
        // and for AnalyticsPlatform, so every one of those lookups shares its state.
        DebugPanelAnalyticsLogger(
            settingsProvider = get(),
            buildTypeProvider = get(),
        )
    }.onOptions().binds(arrayOf(DebugPanelAnalyticsLogger::class, AnalyticsEventsLogger::class, AnalyticsPlatform::class))

    // The package name is fixed here instead of being read from the running application.
    single { AppPrefs(packageName = "ru.renritec.app", settingsProvider = get()) }
    single { AutoplayManager(get(), get()) }.onOptions()
    single { ShortsAutoplayManager(get(), get(), get()) }.onOptions()
    single { BroadcastScheduleManagerImpl() }.onOptions().bind(BroadcastScheduleManager::class)
    // One channel videos-tab state, shared by the channel screen and the feed presenters that read it.
    single { channeltabs.ChannelVideoTabProviderImpl() }.bind(channeltabs.ChannelVideoTabProvider::class)
    // The showcase responses kept while the app runs, read by the tabs screens' showcase repository.
    single { ru.renritec.common.showcase.data.localsource.ShowcaseLocalDataSource() }

    // The manager is built as soon as Koin starts. The device id is read once at that moment and
    // handed to it as a value.
    single(createdAtStart = true) {
        val deviceId = AnalyticsDeviceIdProvider(get<Application>()).deviceId
        FirebaseIdentifiersManager(get(), get(), deviceId)
    }

    // Requests for the developer analytics platform are answered by the Firebase platform.
    single<DeveloperAnalyticsPlatform> { FirebaseAnalyticsPlatform(get()) }

    // The big-image flag is read from CoreFeatureProvider once, when the tracker is built.
    single {
        CoilDiskCacheTracker(
            analyticsPlatform = get<DeveloperAnalyticsPlatform>(),
            performanceManager = get<PerformanceManager>(),
            sendBigImageInfoToAnalytics = get<CoreFeatureProvider>().isSendBigImageInfoToAnalytics,
        )
    }
}
