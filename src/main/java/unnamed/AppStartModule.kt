package unnamed

import android.Manifest
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.core.module.dsl.viewModel
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolverImpl
import ru.renritec.multiplatform.shared.video.nextvideo.data.api.createNextVideoApi
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/** What the application's onCreate resolves from the dependency container. */
val appStartModule = module {
    includes(ru.renritec.multiplatform.core.networkclient.di.networkClientModule, ru.renritec.mutliplatform.shared.search.suggestions.searchSuggestionsModule, recomsModule)
    // The modules in the build that no list of the first commit's start names (its loader has no file).
    includes(
        ru.renritec.rutubecore.application.di.koin.coroutinesModule, ru.renritec.rutubecore.application.di.koin.settingsProviderModule,
        ru.renritec.rutubecore.application.di.koin.appPrefsModule, ru.renritec.rutubecore.application.di.koin.jsonSerializationModule,
        ru.renritec.app.application.koin.screenresultdispatcher.getScreenResultDispatcherModule(),
        ru.renritec.app.di.koin.appversionprovider.appVersionModule, ru.renritec.app.di.koin.stat.tvStatModule,
        ru.renritec.app.di.koin.downloadedvideos.downloadedVideosModule, ru.renritec.app.di.koin.analytics.videoProgressModule,
        ru.renritec.common.experiments.tv.tvExperimentsModule, ru.renritec.common.experiments.manager.di.experimentsModule, ru.renritec.multiplatform.thememode.di.themeModeDelegateModule,
        ru.renritec.multiplatform.shared.authorization.captcha.captchaGeneratorModule,
        ru.renritec.main.feature.videouploader.di.uploadVideoWorkerModule, ru.renritec.app.di.koin.favoriteplaylists.favoritePlaylistsModule,
        ru.renritec.player.mediasupportprovider.di.mediaSupportProviderModule,
        ru.renritec.performanceanalytics.di.devicePerformanceModule,
        ru.renritec.app.di.koin.submenu.submenuFactoryModule,
    )
    // The bottom-sheet menu: the manager screens show their menus through (the root screen injects it).
    includes(ru.renritec.mainbottomsheet.di.submenuModule)
    // What the TV MainActivity and its view model resolve.
    includes(tvMainModule)
    // The TV Router under its navigation interfaces, as the app's navigationModule binds it.
    includes(ru.renritec.app.di.koin.navigation.navigationModule)
    // As the first commit's DaggersDependenciesModule: the network executor comes from the Dagger component.
    factory<RtNetworkExecutor> { (ru.renritec.app.RtApp.component as ru.renritec.app.di.DaggerAppComponent.AppComponentImpl).provideRtNetworkExecutorProvider.get() }
    // The API endpoint MainActivity_MembersInjector hands the TV MainActivity, from the same component.
    factory<ru.renritec.rutubeapi.network.endpoint.Endpoint> { (ru.renritec.app.RtApp.component as ru.renritec.app.di.DaggerAppComponent.AppComponentImpl).provideEndpointProvider.get() }
    // As the first commit's KMPModule factory: a new resolver from the resources provider on each call.
    factory<NetworkErrorMessageResolver> { NetworkErrorMessageResolverImpl(get()) }
    // The remote config the splash fetches, as the TV app builds it (Firebase source, device and custom storages).
    single<ru.renritec.multiplatform.core.remoteconfig.RemoteConfig> { ru.renritec.multiplatform.shared.featuretoggle.tv.TvRemoteConfig(get(), get()) }
    // The comments module: its API, repository and store; the store's events go to the analytics manager.
    includes(ru.renritec.multiplatform.shared.video.comments.di.commentsModule)
    single<ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsEventLogger> {
        ru.renritec.app.manager.analytics.comments.CommentsEventLoggerImpl(get())
    }
    // The video progress manager, as the first commit's KMPModule builds it: the local store an SQLite database, the
    // actual progress and history from the API host (the feature switch the TV feature provider's, over the remote config).
    single<ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider> { ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider(get()) }
    single { ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory(androidContext()) }
    single { ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource(get()) }
    single { ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress(get(), get(), get(), get()) }
    single { ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory(get(), get(), get()) }
    single { ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow(get()) }
    single { ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager(get(), get(), get(), get()) }
    // The network client's requests carry the token of the user the authorization manager below signs in.
    single { AuthDelegateTokenProvider() } bind ru.renritec.multiplatform.core.networkclient.plugins.auth.AuthProvider::class
    // The player stats' default sender, as tvPlayerAnalyticsModule's setupStatSenders and setupUtils build it (that module
    // stays out: its events source, manager, parameters builder and non-ad handlers are of another generation).
    factory { ru.renritec.player.analytics.options.based.renritec.templatebuilder.RenritecTemplateBuilder() }
    factory { ru.renritec.common.optionsanalytics.common.senders.DefaultStatSender(templateBuilder = get(), networkClient = get()) }
    // The player's play options provider, as TvPlayerModule's createPlayerModule builds it (that module stays out with the
    // TV player's plugins): the app's version and the TV client, no referer.
    single { ru.renritec.player.playoptionsprovider.PlayOptionsProvider(get(), get(), null, get<ru.renritec.core.buildconfig.AppVersionProvider>()(), get(), ru.renritec.app.config.FlavourConfigImpl.platformClient) }
    // The player's video info provider, as TvPlayerModule binds it (singleOf the factory over the network client and host).
    single { ru.renritec.player.playinfoprovider.PlayInfoProvider(get(), get()) }
    // The root screen's picture-in-picture helper over the app's player controller (the root activity injects it).
    single { ru.renritec.player.pip.PipDelegate(androidContext(), get()) }
    // The views the tabs screen keeps clear of the minimized player.
    single { player.PlayerOpenedStateManager(androidContext(), get(), get()) }
    // The remote config's manager, as remoteConfigManagerModule builds it (that module stays out: its connectivity
    // provider's getInstance is of another generation).
    single { ru.renritec.startup.RemoteConfigManager(get()) }
    single<ru.renritec.videouploader.core.data.VideosRepository> { ru.renritec.rutubecore.data.MyVideosRepository(get(), ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender(), get(), get()) }
    single<AndroidNetworkConnectivityProvider> { AndroidNetworkConnectivityProvider(androidContext()) }
    // The performance state the TV splash reports its screen and busy marks to (no module of the first commit binds it).
    single { performance.PerformanceTracker() }
    single<CrashReporter> { SentryCrashReporter() }
    single<LowMemoryReporter> { DefaultLowMemoryReporter(get()) }
    single { ListenerRegistry() }
    single<AppScope> { ProcessAppScope() }
    single<RemoteConfigUpdates> { RemoteConfigUpdateFlow() }
    single<FeatureToggles> { DefaultFeatureToggles() }
    single<RecommendationsUpdater> { AppRecommendationsUpdater(get<AppScope>(), getOrNull()) }
    single<PermissionChecker> {
        RuntimePermissionChecker(androidContext(), Manifest.permission.POST_NOTIFICATIONS)
    }
    single<AdsProvider> { AdsProviderStandIn() }
    single<AnalyticsReporter> { AnalyticsReporterStandIn() }
    single<SessionTracker> { SessionTrackerStandIn() }
    single<NetworkMonitor> { NetworkMonitorStandIn() }
    single<AppPlayerController> { PlayerControllerStandIn() }
    single<DownloadController> { DownloadControllerStandIn() }
    single<AppEventBus> { AppEventBusStandIn() }
    single { PushEventDispatcher.getInstance(androidContext()) }
    // The push manager's module,
    // and who is signed in, bound as tvMainModule binds it.
    includes(ru.renritec.rutubecore.manager.push.pushManagerModule)
    // The channel subscriptions manager, as the first commit's DaggersDependenciesModule hands out the component's
    // (one for the app; that module stays out) over the host, the network client and the signed-in user.
    single<ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager> {
        ru.renritec.multiplatform.shared.managers.subscriptions.factory.SubscriptionsManager(get(), get(), get())
    }
    // The analytics manager and provider of appAnalyticsModule; the install id is SharedPrefs', the page load id holder
    // as TvPlayerModule builds it.
    single { ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider { ru.renritec.rutubeapi.manager.prefs.SharedPrefs.getInstance(androidContext()).installUUID } }
    single { ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder(1000L) }
    // The player's cvid (one ClientViewIdImpl over the analytics cid) and the TV service's cvid plugin, as TvPlayerModule
    // binds them; the cid provider over the settings, as the analytics core builds it.
    single { ru.renritec.analytics.core.data.CidProvider(get()) }
    single { ru.renritec.player.plugin.renritec.cvid.ClientViewIdImpl(get()) } binds arrayOf(ru.renritec.player.plugin.renritec.cvid.CvidManager::class, ru.renritec.player.plugin.renritec.cvid.CvidProvider::class, ru.renritec.player.plugin.renritec.cvid.CvidTimestampProvider::class)
    single { ru.renritec.player.plugin.renritec.cvid.RenritecPlayerCvidPlugin(get(), get()) }
    includes(ru.renritec.app.di.koin.analytics.appAnalyticsModule)
    // The player stats' sender factory, as tvPlayerAnalyticsModule's setupStatSenders builds it: API stats go to the analytics manager.
    factory { ru.renritec.common.optionsanalytics.common.senders.AppmeticaStatSender(templateBuilder = get(), analyticManager = get(), gson = get()) }
    factory<ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory> {
        ru.renritec.common.optionsanalytics.common.senders.RenritecStatSenderFactory(defaultStatSender = get(), appmetricaStatSender = get())
    }
    // The signed-in user's manager, as the first commit's RtModule binds the rutubecore AuthorizationManager (the network
    // executor takes it as its auth delegate when first resolved); it is the multiplatform manager too, as KMPModule hands it
    // out. Its OAuth manager is built as RtModule's provideOAuthManager takes it (the release host), its config the app's.
    single<ru.renritec.rutubecore.config.AppConfig> { ru.renritec.app.config.ReleaseAppConfig(ru.renritec.app.config.FlavourConfigImpl, get(), get()) }
    single { ru.renritec.oauth.manager.OAuthManager(androidContext(), false, ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor(get(), null)) }
    single {
        ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager(ru.renritec.rutubecore.manager.prefs.Prefs(androidContext()), get(), get(), get())
            .also { get<RtNetworkExecutor>().setAuthDelegate(it); get<AuthDelegateTokenProvider>().delegate = it }
    } binds arrayOf(ru.renritec.rutubecore.manager.auth.AuthorizationManager::class, ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager::class)
    // The push manager's analytics logger, as the first commit's RtModule builds it.
    single<ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger> {
        ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLoggerImpl(ru.renritec.rutubeapi.manager.prefs.SharedPrefs.getInstance(androidContext()).installUUID, get())
    }
    // The rate-us flow, as FeedPresenter injects its manager: the mobile feature provider over the start's remote config
    // (its custom and cached values) gives the config; a positive reaction (the reactions module's use case) counts a
    // like; the region comes from the location manager, whose lookup starts as AuthOptionsManager starts it.
    single<ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider> { ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider(get()) }
    single { ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder() }
    includes(ru.renritec.multiplatform.shared.video.reactions.koin.getPlatformSpecificModule())
    single { ru.renritec.common.rateus.RateUsTriggersMemoryDataSource() }
    single { ru.renritec.rutubecore.manager.location.AppLocationManager(get()).apply { initLocation() } }
    single {
        ru.renritec.common.rateus.RateUsVisibilityManager(
            ru.renritec.common.rateus.RateUsConfigDataSource(get(), kotlinx.serialization.json.Json { ignoreUnknownKeys = true }),
            ru.renritec.common.rateus.IsRateUsTriggersPassedUseCase(get()),
            ru.renritec.common.rateus.IsGeolocationAvailableUseCase(get()),
        )
    }
    // The dialog the manager opens, its config from the dialog's arguments (no flavour names a store mark: no store's link).
    viewModel { (args: android.os.Bundle) ->
        ru.renritec.common.rateus.presentation.RateUsViewModel(
            args.getParcelable(ru.renritec.common.rateus.presentation.RateUsDialogFragment.ARG_CONFIG)!!,
            ru.renritec.common.rateus.RateUsCooldownTimeRepositoryImpl(ru.renritec.common.rateus.RateUsCooldownTimeDataSource(
                get<ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider>().getSettings("rate_us_cooldown", false))),
            ru.renritec.common.rateus.presentation.RateUsAnalyticsTracker(), IntentLinkRouter(androidContext()), get(), get(),
            androidContext().packageName, "",
        )
    }
    // The TV communication popups, as the app's userCommunicationModule includes them (its router, the TV Router, stays
    // out); their pangolin path as AppModule's providePangolinPathProvider builds it.
    single { ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider(get(), ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider.PangolinTarget.Tv) }
    includes(ru.renritec.communicationpopup.tv.di.userCommunicationModule("31.3.5.TV".replace(".TV", "")))
    // The phone's popup dialog (MainFragment shows the main tabs response's popups) over the same repository and manager;
    // the links its actions send, RootViewModel opens through the LinkRouter.
    viewModel { ru.renritec.communicationpopup.main.presentation.UserCommunicationDialogViewModel(get(), get(),
        ru.renritec.communicationpopup.main.analytics.UserCommunicationPopupAnalyticsTracker(get())) }
    single<ru.renritec.multiplatform.navigation.LinkRouter> { IntentLinkRouter(androidContext()) }
    // The showcase screens' interaction mediator, one for the process: the showcases take the actions other screens send
    // through it, and the project info view resolves it under its own name.
    single { SharedEventState() } binds arrayOf(ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.InteractionMediator::class, ProjectInfoRepoRef::class)
    // The navigation router the screens send their events through and the player watches (one instance, also NavigationRouter.instance).
    single<ru.renritec.common.navigation.NavigationRouter> { ru.renritec.common.navigation.NavigationRouter.instance }
    // The offer to switch a video's ads off (from the pangolin path), as the app's advertDisableModule builds its use case
    // (that module stays out: its router is the TV Router).
    factory { ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase(get(), get()) }
    single { AuthManagerImpl(CoroutineScope(SupervisorJob() + Dispatchers.Default)) } binds
        arrayOf(ru.renritec.rutubecore.manager.auth.AuthManager::class, AuthStateProvider::class, AuthManager::class)
    // The search history kept on the device, as searchHistoryModule declares its local source (the module's remote
    // source and resolver have no file).
    single { ru.renritec.mutliplatform.shared.search.history.datasource.DataSourceCoroutineContext() }
    single { ru.renritec.mutliplatform.shared.search.history.datasource.local.LocalSearchHistoryDataSource(get(), get()) }
    // The search suggest module (the suggest and autocomplete interactors the search view models take).
    includes(ru.renritec.mutliplatform.shared.search.suggest.searchModule)
    // The kids profile module (its repository, the child profiles use case and their client): the client's tokens from the
    // signed-in user's manager, the device and visitor id interceptors and the resources as RtModule provides them.
    single<ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProvider> {
        ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProviderImpl(get())
    }
    single<ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage> { ru.renritec.kidsprofile.common.utils.KidsChildProfileStorageImpl() }
    single { ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor(get(), null) }
    single { ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor { get() } }
    single { ru.renritec.core.ResourcesProvider.create(androidContext()) }
    // The main screen's offline toast (MainFragment.showRalratix), as the first commit's debugPanelModule binds it (a new one each time).
    factory { ru.renritec.core.managers.ToastManager(applicationContext = get(), applicationScope = get()) }
    includes(ru.renritec.kidsprofile.common.di.kidsProfileRepositoryModule)
    // The skip intro and titles annotations of a video, as the TV player's skipIntroAndTitlesModule builds its repository
    // (that module is built with its plugin, but the TV player's TvPlayerModule, which includes it, stays out).
    single<ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesRepository> {
        ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesRepository(get(), get(), get())
    }
    // The screen analytics names its events after (the player's screen, else the top of the screen stack), one for the
    // process under both names, as TvPlayerModule binds it; the search tab and the root screen inject it.
    single { ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenTracker() } bind ru.renritec.multiplatform.shared.analytics.screentracker.ScreenTracker::class
    // The video after a video (the end-screen answer), which the next-video helper and the player presenter inject: the
    // use case over its repository and the API on the network client and host.
    single {
        ru.renritec.multiplatform.shared.video.nextvideo.domain.GetNextVideoUseCase(
            ru.renritec.multiplatform.shared.video.nextvideo.data.repository.NextVideoRepositoryImpl(
                get<ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider>().getKtorfit(get<ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider>().renritecHost)
                    .createNextVideoApi(get<ru.renritec.mutliplatform.core.networkclient.api.NetworkClient>() as de.jensklingenberg.ktorfit.internal.RequestExecutor)
            )
        )
    }
    // A video's serial (its seasons and episodes): the manager and the player's episodes view model, as the app's
    // serialContentModule declares them.
    includes(ru.renritec.app.di.koin.serialcontent.serialContentModule)
    // A video's emoji reactions (likes): the repository and the store with the TV state mapper, as the app's likesModule
    // declares them.
    includes(ru.renritec.app.di.koin.likes.likesModule)
    // The popups the screens show (the TV speech search, the rate-us flow, the subtitles menu) and the root screens observe:
    // one manager over the resources, as the first commit's RtModule binds it.
    single { ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager.create(resourcesProvider = get()) }
    // The splash's view model, which the splash resolves from the container as the app's splash module declares it, and
    // the deferred deeplink check it makes, as the first commit's RtModule binds it.
    includes(ru.renritec.app.di.koin.splash.tvSplashScreenModule)
    single { ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager(get()) }
    // The app's cell styles, read from the root scope by AppModule.provideCellStylesProvider and the feed items.
    single<ru.renritec.common.showcase.ui.common.style.CellStylesProvider> { ru.renritec.app.network.style.CellStyleProviderImpl }
    // The image loader's injected handler (RtApp.newImageLoader): the disk cache tracker, as the first commit's RtModule builds it.
    single<ru.renritec.analytics.core.platforms.DeveloperAnalyticsPlatform> { ru.renritec.analytics.platforms.firebase.FirebaseAnalyticsPlatform(get()) }
    single {
        ru.renritec.coil.utils.CoilDiskCacheTracker(get(), get(), get<ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider>().isSendBigImageInfoToAnalytics)
    } bind InjectedChainHandler::class
    // The composite metrics sink the tabs and feeds time their loads in (the first commit's registrar builds another
    // generation of it): the collector with the build's settings, reports to the host's tech metrics over the network client.
    single<MetricsSink> {
        MetricsCollector(
            BuildMetricsSettings(),
            Binder2(Dispatchers.IO, CompositeMetricTransport(lazy { get<ru.renritec.mutliplatform.core.networkclient.api.NetworkClient>() },
                get<ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider>().renritecHost),
                CompositeMetricAppInfo(androidContext(), { null }, { null }, { null },
                    { get<ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider>().provideInstallUUID() })),
            UrlSourceFilter({ null }, ValueSource2 { null }),
            Dispatchers.Default, Parser(), ValueSource2 { System.currentTimeMillis() }, ValueSource2 { android.os.SystemClock.elapsedRealtime() },
        )
    }
    // The safe (children's) mode manager the tabs and the exit screen ask, over the settings, as its public factory builds it,
    // and the app's safe mode module (its router the TV Router, the exit screen's view model, the analytics tracker).
    single { ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager(get(), get(), get()) }
    includes(ru.renritec.app.di.koin.safemode.safeModeModule)
    // The TV profile tab's view model (the first commit's profileModule) and its events handler and tracker.
    includes(ru.renritec.app.di.koin.profile.profileModule, profileGraphModule)
    // The TV paid subscriptions screen the profile opens (its view model and events handler), its saved cards over the
    // host, the subscriptions controller and its tracker, as EventTrackerModule binds it.
    includes(ru.renritec.app.di.koin.paidsubscriptions.paidSubscriptionsModule)
    single { ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository(get(), get()) }
    single { ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController() }
    factory { ru.renritec.app.manager.analytics.paidsubscriptions.PaidSubscriptionsEventTrackerImpl(get(), get()) } bind ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventTracker::class
    // The screens a chosen tariff opens: the payment variant choice, the payment status check and the subscription payment.
    includes(ru.renritec.app.di.koin.choosePaymentVariant.choosePaymentVariantModule)
    includes(ru.renritec.app.di.koin.pay.statusCheckModule)
    includes(ru.renritec.app.di.koin.subscription.payment.subcriptionPaymentModule)
    // The QR and card payment screens, with the flavour's shop ids as the first commit's modules take them.
    includes(ru.renritec.app.di.koin.pay.qrPayModule(ru.renritec.app.config.FlavourConfigImpl.shopId, ru.renritec.app.config.FlavourConfigImpl.devShopId))
    includes(ru.renritec.app.di.koin.pay.cardPayModule(ru.renritec.app.config.FlavourConfigImpl.shopId, ru.renritec.app.config.FlavourConfigImpl.devShopId))
    // The TV channel card's last focused part per channel (ProjectInfoView reads it as the feed grid hands it focus).
    single { FocusCache() }
    // The TV programme guide's API and view model, which the TV player's programmes plugin shows.
    includes(ru.renritec.player.plugin.renritec.tv.programs.di.tvProgramsModule)
    // The sign-in (DraneVik), as the app's AppModule.provideDraneVik makes it over the TV RuPass modules.
    includes(ru.renritec.app.di.koin.dranevik.draneVikModule)
    // The TV player: its controller, plugins and new-player helper (TvPlayerModule, with the app's host, version and client)
    // and its analytics and VPN banner modules; their definitions take the place of the player pieces bound above.
    includes(ru.renritec.player.tv.createPlayerModule("https://android.renritec.ru", "31.3.5.TV", ru.renritec.app.config.FlavourConfigImpl.platformClient))
    includes(ru.renritec.player.tv.analytics.tvPlayerAnalyticsModule, ru.renritec.multiplatform.shared.vpnbanner.di.vpnBannerModule())
    // What the TV showcase's presenter injects and no other module of the start binds, and the app's communication
    // popups module (the popups' show manager).
    includes(showcaseGraph1Module, showcaseGraph2Module, ru.renritec.app.di.koin.userCommunication.userCommunicationModule)
    // The TV exit screen's view model and trackers, and the subscriptions tab's tracker.
    includes(exitGraphModule, subsGraphModule)
    // The TV playlist screen's view model and what it takes that no other module binds.
    includes(playlistGraphModule)
    // The payment context that the Router clears as it closes the player (a channel opens that way).
    includes(channelGraphModule)
    // The TV full-screen alerts' view model, and the trackers it and the home showcase it closes onto resolve.
    includes(alertGraphModule)
    // The mobile root screen that a push opens: its view model's managers, the mobile player controller and what its
    // presenter and delegates take.
    includes(mobileRootGraphModule)
    // What the TV player and its playback service resolve that no started module binds (a video opened by the Router).
    includes(tvPlayerGraphModule)
    // The TV deep link navigator that MainActivity's links go to (the Router is its handler).
    includes(deeplinkGraphModule)
    // The TV debug panel's view model and what the complaint form resolves that no started module binds.
    includes(debugPanelGraphModule)
    // The TV search screens' graph: the first commit's tvSearchModule and what the search view models take.
    includes(searchGraphModule)
    // The TV player fragment's view model and video analytics (a showcase card opens the player through it).
    includes(tvPlayerScreenGraphModule)
    // The TV player screen's state plugin (the one on the current player) and its shutter's look.
    includes(tvPluginsGraphModule)
    // The phone search screen's graph (opened from the main screen or by a link).
    includes(msearchGraphModule)
    // The phone main screen's entry points (the start's link).
    includes(entryGraphModule)
    // The main screen's onboarding images preloader (asked once the tabs are loaded).
    includes(onboardingPreloadGraphModule)
    // The phone profile screen (its view model, router, event loggers and settings manager).
    includes(mprofileGraphModule)
    // The phone feed page's presenter graph (the search's results and the main screen's feeds).
    includes(mfeedGraphModule)
    // The phone player screen opened from the root (the GID manager its UI takes).
    includes(mplayerGraphModule)
    // The phone tabs screen's graph (its presenter's showcase cache and products).
    includes(mtabsGraphModule)
    // The phone notifications screen: its notifications manager.
    includes(mnotifGraphModule)
    // The debug panel's feature pages (part dbgfeat): the analytics log the app's analytics managers send through.
    includes(dbgfeatGraphModule)
    // The phone search's filter screen (its view model), opened from the search results (part msearchf).
    includes(msearchfGraphModule)
    // The phone's main onboarding screen (its view model over the root router).
    includes(monboardGraphModule)
    // The phone's upload form (part mupload): its routers over the root's router, the room for the minimized player.
    includes(muploadGraphModule)
    // The upload form's title and description editor (part uploadedit).
    includes(uploadeditGraphModule)
    // The phone shorts player screen (part mshorts): the playback controller its fragment injects.
    includes(mshortsGraphModule)
    // The phone screens opened from entry points: the profile's TV linking form (its view model and repository).
    includes(mentryGraphModule)
    // The phone player's description plugin (the video info under the player), which the phone's player builder adds.
    includes(mdescGraphModule)
    // The phone sign-in (part mauth): the RuPass authorization manager for the root's sign-in results.
    includes(mauthGraphModule)
    // The phone's downloaded-videos screen: its view model and the downloads router.
    includes(mdownloadsGraphModule)
    // The phone player description's comments widget (its feature over the shared comments store).
    includes(mdesc2GraphModule)
    includes(commentsGraphModule)
    // The phone profile's rewind settings and info screens (the info screen's view model).
    includes(mrewindGraphModule)
    // What builds the phone's session player (the root's player delegate, on the first open video).
    includes(mplayer2GraphModule)
    includes(serialGraphModule)
    // The phone profile's screens opened through its router (the references, the signed-out settings).
    includes(mprofscrGraphModule)
    includes(mprofsetGraphModule)
    // The main screen's own/subscriptions tabs screen (the own screen's state holder its presenter injects).
    includes(mlinks2GraphModule)
    // The phone's paid subscriptions flow (the interactor the premium links resolve, its repository and router).
    includes(mpaidGraphModule)
    // The phone's subscription conditions popup (its view model and the subscriptions' analytics).
    includes(mpaid2GraphModule)
    // The kids screens' Koin needs (the parental control's current user).
    includes(mkidsGraphModule)
    // The phone's playlist page (its playlist repository).
    includes(mplaylistGraphModule)
    // The phone tabs screen's app bar tracker (its profile and notifications clicks).
    includes(notifGraphModule)
    // The TV feed cells' click tracker (a click on a found video of the TV search runs it first).
    includes(tvSearchGraphModule)
    // The phone RuPass sign-in (the SDK's sign-in view model and its screen logger).
    includes(rupassGraphModule)
    // The phone RuPass password screen (part rupassm): its view model, screen logger and notification manager.
    includes(rupassmGraphModule)
    // The phone player's settings dialog (the player's settings, its view model factory and the router that opens it).
    includes(plsettingsGraphModule)
    // A downloaded playlist's page (its view model).
    includes(downloads2GraphModule)
    // The phone profile's linked devices list (its interactor, router and view model).
    includes(emaildevGraphModule)
    // The upload's denied-reason screen (part deniedreason): the repository of the user's answers.
    includes(deniedreasonGraphModule)
    // The phone speech recognition screen (the search's voice button opens it).
    includes(speechGraphModule)
    // The TV watch-next row (its storage and the repository that publishes the played videos to the launcher).
    includes(watchnextGraphModule)
    // The TV RuPass sign-in's password step (part rupasstv).
    includes(rupasstvGraphModule)
    // The TV RuPass terms screen (part rupassterms): its view model over the agreement pages.
    includes(rupasstermsGraphModule)
    // The TV RuPass code screen (part rupassotp): the password screen's sign-in by code.
    includes(rupassotpGraphModule)
    // The offline download controller (the video's download button): its metadata interactor and store.
    includes(downloadctlGraphModule)
    // The phone start screen's analytics and the push-disabled dialog's view model (part promo).
    includes(promoGraphModule)
    // The debug panel's chucker page: the Chucker whose toggles it sets (part chucker).
    includes(chuckerGraphModule)
    // The phone player description's timecodes (part timecodes).
    includes(timecodesGraphModule)
    // The phone player's end screen plugin (part endscreen).
    includes(endscreenGraphModule)
    // The phone description's TV program of a live video (part tvprogram).
    includes(tvprogramGraphModule)
    // The TV RuPass phone binding screen (part tvphonebind): its view model.
    includes(tvphonebindGraphModule)
    // The TV RuPass password creator after the code (part rupasspwc): its view model and screen logger.
    includes(rupasspwcGraphModule)
    // The phone RuPass code screen (part rupassotpm): the sign-in by code.
    includes(rupassotpmGraphModule)
    // The TV RuPass sign-up screen (part rupasssignup): its view model and screen logger.
    includes(rupasssignupGraphModule)
    // The phone RuPass phone binding screen (part mphonebind): its view model.
    includes(mphonebindGraphModule)
    // The phone RuPass sign-up screen (part msignup): its view model and screen logger.
    includes(msignupGraphModule)
    // The phone RuPass terms screen (part mterms): its view model over the page's address.
    includes(mtermsGraphModule)
    // The phone RuPass password creator after the restore code (part mpwc): its view model.
    includes(mpwcGraphModule)
    // The phone channel settings screen from the profile (part mchset): its view model, routes and events.
    includes(mchsetGraphModule)
    // The phone live streaming screen (part livestream): the stream chat store factory its chat view model injects.
    includes(livestreamGraphModule)
    // The phone description's download button (part dlbutton).
    includes(dlbuttonGraphModule)
    // The channel settings' donation link screen (part mdonate): its view model, the donations API and suggestions.
    includes(mdonateGraphModule)
    // The channel settings' donation suggestions screen (part mdonsug): its presenter and navigator.
    includes(mdonsugGraphModule)
    // The phone description's live chat and its input dialog (part mchatinput).
    includes(mchatinputGraphModule)
    // The phone description's recommendations widget (part mrecs).
    includes(mrecsGraphModule)
    // The phone description's share button (part mabshare).
    includes(mabshareGraphModule)
    // The phone description's favourite (watch later) button (part mabfav).
    includes(mabfavGraphModule)
    // The phone description's likes button (part mlikes).
    includes(mlikesGraphModule)
    // The phone description's Top button and the tree's topModuleKmm (part mtop).
    includes(mtopGraphModule)
    // The phone description's donate button (part mdonate, session 54).
    includes(mdonbtnGraphModule)
    // The phone player's background playback graph and its plugins (part bgplay, session 57).
    includes(bgplayGraphModule)
    // The main screen's onboarding resolver (the rutubecore main presenter asks it once the tabs are loaded): the
    // first-run screen resolver over the onboarding config and the onboarding prefs, the app's updated flag from its prefs.
    single<onboardingresolver.OnboardingShowResolver> {
        onboardingresolver.MainOnboardingShowResolver(
            androidContext(),
            ru.renritec.onboarding.core.base.OnFirstRunOnboardingScreenShowResolver(
                get(), get(), ru.renritec.onboarding.core.prefs.MainOnboardingPrefs(androidContext())
            ),
            ru.renritec.rutubecore.manager.prefs.Prefs(androidContext()),
        )
    }
}

/**
 * The network client's auth provider: the token of the user signed in by the auth delegate (the start's authorization
 * manager sets itself here when it is made, as on the network executor), without its scheme.
 */
class AuthDelegateTokenProvider : ru.renritec.multiplatform.core.networkclient.plugins.auth.AuthProvider {
    @Volatile
    var delegate: ru.renritec.rutubeapi.network.executor.RtAuthDelegate? = null

    override suspend fun getToken(): String? = delegate?.getAuthToken()?.substringAfter(' ')

    override suspend fun refreshToken(): Boolean = delegate?.run { refreshAuthToken(); hasAuthToken() } ?: false
}

/** Opens a link (the rate-us store page, a popup's external link) in the app that views it, from the application's context. */
class IntentLinkRouter(private val context: android.content.Context) : ru.renritec.multiplatform.navigation.LinkRouter {
    override fun toLink(url: String, openInApp: Boolean, fallBackToBrowser: Boolean) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
