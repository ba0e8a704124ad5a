/*
 * Builds the app's object graph. The builder fills in default modules, then the component wires
 * one provider per dependency and hands objects to presenters, services and views through its
 * inject methods. Most providers are wrapped so their object is created on the first get and the
 * same instance is returned afterwards. As a result, managers such as the player controller, the
 * sync manager and the app authorization manager are shared by every screen injected from one
 * component. Some dependencies come from the Koin container at the moment they are needed, so Koin
 * must already be started when those gets run. The cached lambdas here make their objects on first
 * get, not when the component is built.
 */
package ru.renritec.app.di;

import android.app.Application;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.app.RtApp;
import org.koin.java.KoinJavaComponent;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.app.config.AppConfig;
import ru.renritec.app.manager.adult.IsAdultManager;
import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.location.AppLocationManager;
import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.products.ProductsManager;
import ru.renritec.app.manager.purchase.PurchaseManager;
import ru.renritec.app.manager.rate.RateManager;
import ru.renritec.app.manager.recommends.UpdateRecommendationsService;
import ru.renritec.app.manager.recommends.UpdateRecommendationsService_MembersInjector;
import ru.renritec.app.manager.rate.VideoJoyCounter;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.app.manager.testdata.TestDataSender;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.app.model.db.DaoMaster;
import ru.renritec.app.model.db.DaoSession;
import ru.renritec.app.service.OneSignalInitService;
import ru.renritec.app.service.OneSignalInitService_MembersInjector;
import ru.renritec.app.ui.activity.tabs.RootPresenter;
import ru.renritec.app.ui.fragment.alert.AlertPresenter;
import ru.renritec.app.ui.fragment.alert.AlertPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.link.LinkLoginPresenter;
import ru.renritec.app.ui.fragment.auth.linkold.LinkLoginPresenterOld;
import ru.renritec.app.ui.fragment.auth.linkold.LinkLoginPresenterOld_MembersInjector;
import ru.renritec.app.ui.fragment.auth.link.LinkLoginPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.update.UpdateUserInfoPresenter;
import ru.renritec.app.ui.fragment.auth.update.UpdateUserInfoPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.email.TvEmailLoginPresenter;
import ru.renritec.app.ui.fragment.email.TvEmailLoginPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.profile.TvProfilePresenter;
import ru.renritec.app.ui.fragment.profile.TvProfilePresenter_MembersInjector;
import ru.renritec.app.ui.fragment.profile.fillphone.FillPhonePresenter;
import ru.renritec.app.ui.fragment.profile.fillphone.FillPhonePresenter_MembersInjector;
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter;
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingPresenter;
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter;
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter;
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter_MembersInjector;
import ru.renritec.common.navigation.ScreenResultDispatcher;
import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager;
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource;
import ru.renritec.oauth.manager.OAuthManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.ui.bottomNavigation.BottomNavItemTitleMapper;
import ru.renritec.rutubecore.ui.bottomNavigation.BottomNavItemTitleMapper_MembersInjector;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthManager;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager;
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider;
import ru.renritec.rutubecore.ui.fragment.web.BrowserFragmentPresenter;
import ru.renritec.rutubecore.ui.fragment.web.BrowserFragmentPresenter_MembersInjector;
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;
import ru.renritec.rutubeplayer.player.controller.PlayerControllerBuilder;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;

public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppModule appModule;

    public CoroutinesModule coroutinesModule;

    /**
     * Preconditions.checkNotNull rejects a null module at once with a NullPointerException, so a
     * null cannot silently fall back to the default in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    /**
     * Modules that were never set are created with their no-argument constructors, so
     * builder().build() alone gives a working component. Each build call returns a new component
     * with its own set of singletons.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      // The component gets whichever modules the builder holds at this point, so setting a module
      // later has no effect on components already built.
      return new AppComponentImpl(appModule, coroutinesModule);
    }
  }

  /**
   * Holds one provider field per dependency. initialize assigns them all once, from the
   * constructor, and the inject methods and getters only read them.
   */
  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl appComponentImpl = this;

    public Provider<CellStylesProvider> provideCellStylesProvider;

    public Provider<ru.renritec.rutubecore.config.AppConfig> provideRtAppConfigProvider;

    public Provider<Context> provideContextProvider;

    public Provider<AppConfig> provideAppConfigProvider;

    public Provider<Endpoint> provideEndpointProvider;

    public Provider<RtNetworkExecutor> provideRtNetworkExecutorProvider;

    public Provider<DispatchersProvider> provideDispatchersProvider;

    public Provider<CoroutineScope> provideApplicationCoroutineScopeProvider;

    public Provider<ScreenResultDispatcher> provideScreenResultDispatcherProvider;

    public Provider<IMainAppAnalyticsLogger> provideMainAppAnalyticsLoggerProvider;

    public Provider<Prefs> providePrefsProvider;

    public Provider<TvAuthManager> provideAuthManagerProvider;

    public Provider<TvAuthWithCodeManager> provideTvAuthWithCodeManagerProvider;

    public Provider<IAnalyticsManager> provideIAnalyticsManagerProvider;

    public Provider<AuthorizationManager> provideAuthorizationManagerProvider;

    public Provider<AnalyticsProvider> provideAnalyticsProvider;

    public Provider<String> provideCustomUserAgentProvider;

    public Provider<IsAdultManager> provideIsAdultManagerProvider;

    public Provider<LaunchTracker> provideLaunchTrackerProvider;

    public Provider<AnalyticsManager> provideAppAnalyticsManagerProvider;

    public Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

    public Provider<ru.renritec.app.manager.auth.AuthorizationManager> provideAppAuthorizationManagerProvider;

    public Provider<SubscriptionsManager> provideSubscriptionsManagerProvider;

    public Provider<VideoProgressManager> provideVideoProgressManagerProvider;

    public Provider<PlaylistManager> providePlaylistManagerProvider;

    public Provider<SyncManager> provideSyncManagerProvider;

    public Provider<RateManager> provideRateManagerProvider;

    public Provider<ForegroundBackgroundTracker> provideForegroundBackgroundTrackerProvider;

    public Provider<VideoJoyCounter> provideVideoJoyCounterProvider;

    public Provider<AuthOptionsManager> provideAuthOptionsProvider;

    public Provider<NextVideoManager> provideNextVideoManagerProvider;

    public Provider<PurchaseManager> providePurchaseManagerProvider;

    public Provider<RenritecPlayerPlaylistController> providePlayerControllerProvider;

    public Provider<TestDataSender> provideTestDataSenderProvider;

    public AppComponentImpl(AppModule appModuleParam, CoroutinesModule coroutinesModuleParam) {

      initialize(appModuleParam, coroutinesModuleParam);

    }

    /**
     * Order matters for providers built from factories, because each factory receives the field's
     * current value. A provider must therefore be assigned before any line that passes it: moving
     * provideAppConfigProvider below provideEndpointProvider would hand the endpoint factory null.
     * Lambdas read the fields only when they run, so their order is free.
     */
    public final void initialize(final AppModule appModuleParam,
        final CoroutinesModule coroutinesModuleParam) {
      // DoubleCheck.provider memoises: the first get runs the wrapped factory under a lock, and
      // every later get returns that same instance from any thread.
      this.provideCellStylesProvider = DoubleCheck.provider(AppModule_ProvideCellStylesProviderFactory.create(appModuleParam));
      // Two config providers exist. This one yields the core config type that getAppConfig returns
      // and some lambdas read; the app config type given to presenters comes from
      // provideAppConfigProvider.
      this.provideRtAppConfigProvider = DoubleCheck.provider(AppModule_ProvideRtAppConfigFactory.create(appModuleParam));
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      this.provideAppConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(appModuleParam));
      this.provideEndpointProvider = DoubleCheck.provider(AppModule_ProvideEndpointFactory.create(appModuleParam, provideAppConfigProvider));
      // The network executor is built from the shared context and endpoint, and the managers below
      // that need network access take this same instance.
      this.provideRtNetworkExecutorProvider = DoubleCheck.provider(AppModule_ProvideRtNetworkExecutorFactory.create(appModuleParam, provideContextProvider, provideEndpointProvider));
      this.provideDispatchersProvider = DoubleCheck.provider(CoroutinesModule_ProvideDispatchersFactory.create(coroutinesModuleParam));
      // The application coroutine scope is built on the dispatchers provider above and is shared
      // by the screen result dispatcher, the subscriptions manager and the next video manager.
      this.provideApplicationCoroutineScopeProvider = DoubleCheck.provider(CoroutinesModule_ProvideApplicationCoroutineScopeFactory.create(coroutinesModuleParam, provideDispatchersProvider));
      // This main analytics logger is read only by the email change presenter and the core browser
      // presenter.
      this.provideMainAppAnalyticsLoggerProvider = DoubleCheck.provider(AppModule_ProvideMainAppAnalyticsLoggerFactory.create(appModuleParam));
      // Prefs depends on the context provider, so the first prefs get also creates the context if
      // it does not exist yet.
      this.providePrefsProvider = DoubleCheck.provider(AppModule_ProvidePrefsFactory.create(appModuleParam, provideContextProvider));
      this.provideScreenResultDispatcherProvider = DoubleCheck.provider(AppModule_ProvideScreenResultDispatcherFactory.create(appModuleParam, provideApplicationCoroutineScopeProvider));
      // The app auth manager is built on the shared network executor, and the code-login manager
      // next to it receives this same provider.
      this.provideAuthManagerProvider = DoubleCheck.provider(AppModule_ProvideAuthManagerFactory.create(appModuleParam, provideRtNetworkExecutorProvider));
      this.provideTvAuthWithCodeManagerProvider = DoubleCheck.provider(AppModule_ProvideTvAuthWithCodeManagerFactory.create(appModuleParam, provideRtNetworkExecutorProvider, provideAuthManagerProvider));
      // The analytics manager and the signed-in user's manager (the core module's bindings) are the ones the start holds.
      this.provideIAnalyticsManagerProvider = () -> KoinJavaComponent.get(IAnalyticsManager.class);
      this.provideAuthorizationManagerProvider = () -> KoinJavaComponent.get(AuthorizationManager.class);
      // The analytics provider's factory receives the two Koin-backed lambdas, which are not
      // cached here. Each get asks Koin again, and whether that yields the same object depends on
      // Koin's own definitions.
      this.provideAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsProviderFactory.create(appModuleParam, provideIAnalyticsManagerProvider, provideAuthorizationManagerProvider));
      // The app's managers the root, player and video loading presenters take: from this module where it provides them,
      // else from the start's Koin graph, else built as the first commit's RtModule builds them.
      this.provideCustomUserAgentProvider = DoubleCheck.provider(AppModule_ProvideCustomUserAgentFactory.create(appModuleParam));
      // The adult manager and the launch tracker both read from the same cached prefs instance.
      this.provideIsAdultManagerProvider = DoubleCheck.provider(AppModule_ProvideIsAdultMgrFactory.create(appModuleParam, providePrefsProvider));
      this.provideLaunchTrackerProvider = DoubleCheck.provider(AppModule_ProvideLaunchTrackerFactory.create(appModuleParam, providePrefsProvider));
      // The cast relies on the application context being the Application object. The analytics
      // flag comes from the core config and is read once, when the manager is created.
      this.provideAppAnalyticsManagerProvider = cached(() -> new AnalyticsManager((Application) provideContextProvider.get().getApplicationContext(), provideRtAppConfigProvider.get().analyticsEnabled()));
      // The remote config instance is looked up once and then reused by the rate manager, the test
      // data sender and the root presenter.
      this.provideFirebaseRemoteConfigProvider = cached(FirebaseRemoteConfig::getInstance);
      // The executor keeps the start's auth delegate (AppStartModule sets it), so it is not handed this manager.
      this.provideAppAuthorizationManagerProvider = cached(() -> new ru.renritec.app.manager.auth.AuthorizationManager(new ru.renritec.rutubecore.manager.prefs.Prefs(provideContextProvider.get()), provideRtAppConfigProvider.get(), provideRtNetworkExecutorProvider.get(), KoinJavaComponent.get(OAuthManager.class)));
      // The core auth manager is taken from Koin when the subscriptions manager is first created,
      // not on each use.
      this.provideSubscriptionsManagerProvider = cached(() -> new SubscriptionsManager(provideRtNetworkExecutorProvider.get(), KoinJavaComponent.get(AuthManager.class), provideApplicationCoroutineScopeProvider.get()));
      // The local progress source is passed as a lambda, so Koin is asked for it each time that
      // lambda is called, not here.
      this.provideVideoProgressManagerProvider = DoubleCheck.provider(AppModule_ProvideVideoProgressManagerFactory.create(appModuleParam, provideAuthManagerProvider, provideRtNetworkExecutorProvider, () -> KoinJavaComponent.get(LocalVideoProgressDataSource.class)));
      // One playlist manager, shared by the sync manager and the playlist popup, as RtModule's providedPlaylistManager is.
      this.providePlaylistManagerProvider = cached(() -> new PlaylistManager(provideRtNetworkExecutorProvider.get()));
      // Because this provider is cached, the sync manager is created and registered as a listener
      // on the authorization manager only once; an uncached provider would add a new listener on
      // every get. Its constructor pulls several other singletons, so the first get here may
      // create all of them.
      this.provideSyncManagerProvider = cached(() -> {
        SyncManager syncManager = new SyncManager(provideRtNetworkExecutorProvider.get(), provideAppAnalyticsManagerProvider.get(), provideVideoProgressManagerProvider.get(), provideSubscriptionsManagerProvider.get(), providePlaylistManagerProvider.get(), provideAppAuthorizationManagerProvider.get());
        provideAppAuthorizationManagerProvider.get().addListener(syncManager);
        return syncManager;
      });
      // The rate manager reads prefs, app analytics and remote config, and the joy counter below
      // shares this instance.
      this.provideRateManagerProvider = cached(() -> new RateManager(providePrefsProvider.get(), provideAppAnalyticsManagerProvider.get(), provideFirebaseRemoteConfigProvider.get()));
      this.provideForegroundBackgroundTrackerProvider = cached(() -> new ForegroundBackgroundTracker(provideContextProvider.get()));
      // The joy counter combines the shared rate manager with the foreground tracker. The same
      // counter also listens to the player controller and is injected into the player presenter.
      this.provideVideoJoyCounterProvider = cached(() -> new VideoJoyCounter(provideRateManagerProvider.get(), provideForegroundBackgroundTrackerProvider.get()));
      // The location manager is created inside the cached lambda, so there is one per component
      // and only the auth options manager holds it.
      this.provideAuthOptionsProvider = cached(() -> new AuthOptionsManager(new AppLocationManager(provideRtNetworkExecutorProvider.get())));
      // Both collaborators come from Koin when the manager is first created, and it runs on the
      // shared application scope.
      this.provideNextVideoManagerProvider = cached(() -> new NextVideoManager(KoinJavaComponent.get(RecommendationUrlProvider.class), KoinJavaComponent.get(AutoplayManager.class), provideApplicationCoroutineScopeProvider.get()));
      // The first get opens the app database through provideGreenDao; later gets reuse this
      // manager and its session.
      this.providePurchaseManagerProvider = cached(() -> new PurchaseManager(provideContextProvider.get(), provideAppAuthorizationManagerProvider.get(), provideRtNetworkExecutorProvider.get(), provideGreenDao(provideContextProvider.get()), providePrefsProvider.get()));
      // The primary player: adult videos play once the adult manager holds the confirmation; the joy counter hears it.
      this.providePlayerControllerProvider = cached(() -> {
        // The builder takes the shared executor and user agent. The adult source is a lambda, so
        // each check reads the adult manager's current confirmation instead of a value fixed at
        // build time.
        RenritecPlayerPlaylistController controller = new PlayerControllerBuilder(provideContextProvider.get())
            .setNetworkExecutor(provideRtNetworkExecutorProvider.get())
            .setUserAgent(provideCustomUserAgentProvider.get())
            .setAdultSource(() -> provideIsAdultManagerProvider.get().isAdultConfirmed())
            .setPrimaryPlayer(true)
            .build();
        // The joy counter is added once, because the controller itself is cached.
        controller.addListener(provideVideoJoyCounterProvider.get());
        return controller;
      });
      // The test data sender observes the same player controller that the root presenter receives.
      this.provideTestDataSenderProvider = cached(() -> new TestDataSender(provideRtNetworkExecutorProvider.get(), providePlayerControllerProvider.get(), provideLaunchTrackerProvider.get(), provideForegroundBackgroundTrackerProvider.get(), provideFirebaseRemoteConfigProvider.get()));
    }

    /**
     * A thin alias for DoubleCheck.provider, used for the lambdas so that each builds its object
     * once per component.
     */
    private static <T> Provider<T> cached(Provider<T> delegate) {
      return DoubleCheck.provider(delegate);
    }

    // The purchase tables' session on the app database "renritec.db", as RtModule's provideGreenDao opens it:
    // the open helper creates the tables on first open.
    public static DaoSession provideGreenDao(Context context) {
      // Each call builds a new open helper and session. In this class it is called only from the
      // cached purchase manager lambda, so that manager keeps the one session.
      return new DaoMaster(new DaoMaster.DevOpenHelper(context, "renritec.db", null).getWritableDatabase()).newSession();
    }

    @Override
    public void inject(RtApp app) {
    }

    @Override
    public void inject(AlertPresenter alertPresenter) {
      // Sets the endpoint, the executor and the screen result dispatcher through the helper below.
      injectAlertPresenter(alertPresenter);
    }

    @Override
    public void inject(UpdateUserInfoPresenter updateUserInfoPresenter) {
      // The members injector is given the providers themselves, not their values, and the login
      // and profile presenters below follow the same pattern.
      UpdateUserInfoPresenter_MembersInjector.create(provideRtNetworkExecutorProvider, provideAuthManagerProvider, provideTvAuthWithCodeManagerProvider).injectMembers(updateUserInfoPresenter);
    }

    @Override
    public void inject(TvEmailLoginPresenter tvEmailLoginPresenter) {
      TvEmailLoginPresenter_MembersInjector.create(provideAuthManagerProvider, provideContextProvider, provideRtNetworkExecutorProvider).injectMembers(tvEmailLoginPresenter);
    }

    @Override
    public void inject(LinkLoginPresenter linkLoginPresenter) {
      LinkLoginPresenter_MembersInjector.create(provideRtNetworkExecutorProvider, provideAuthManagerProvider, provideTvAuthWithCodeManagerProvider, provideAnalyticsProvider).injectMembers(linkLoginPresenter);
    }

    @Override
    public void inject(LinkLoginPresenterOld linkLoginPresenterOld) {
      // The older link login presenter takes only the executor and the auth manager, without the
      // code manager or analytics.
      LinkLoginPresenterOld_MembersInjector.create(provideRtNetworkExecutorProvider, provideAuthManagerProvider).injectMembers(linkLoginPresenterOld);
    }

    @Override
    public void inject(TvProfilePresenter tvProfilePresenter) {
      TvProfilePresenter_MembersInjector.create(provideAuthManagerProvider, provideRtNetworkExecutorProvider, provideAnalyticsProvider).injectMembers(tvProfilePresenter);
    }

    @Override
    public void inject(FillPhonePresenter fillPhonePresenter) {
      // Besides the executor and the auth manager, the phone form gets the context and endpoint
      // providers.
      FillPhonePresenter_MembersInjector.create(provideContextProvider, provideEndpointProvider, provideRtNetworkExecutorProvider, provideAuthManagerProvider).injectMembers(fillPhonePresenter);
    }

    @Override
    public void inject(PoolPresenter poolPresenter) {
      // The poll presenters take only the executor, and the video state presenter also gets the
      // context.
      PoolPresenter_MembersInjector.create(provideRtNetworkExecutorProvider).injectMembers(poolPresenter);
    }

    @Override
    public void inject(PoolVideoPresenter poolVideoPresenter) {
      PoolVideoPresenter_MembersInjector.create(provideRtNetworkExecutorProvider, provideContextProvider).injectMembers(poolVideoPresenter);
    }

    @Override
    public void inject(SyncManager syncManager) {
    }

    @Override
    public void inject(UpdateRecommendationsService updateRecommendationsService) {
      // This injector is built with new rather than a create method and gets the context and
      // endpoint providers.
      new UpdateRecommendationsService_MembersInjector(provideContextProvider, provideEndpointProvider).injectMembers(updateRecommendationsService);
    }

    @Override
    public void inject(RootPresenter rootPresenter) {
      // Every field except two receives a cached shared instance. productsManager is new on each
      // call, and authManagerNew comes from Koin at injection time.
      rootPresenter.networkExecutor = provideRtNetworkExecutorProvider.get();
      rootPresenter.endpoint = provideEndpointProvider.get();
      rootPresenter.context = provideContextProvider.get();
      rootPresenter.userAgent = provideCustomUserAgentProvider.get();
      rootPresenter.appConfig = provideAppConfigProvider.get();
      // The first injection creates the player controller here, which also creates the joy
      // counter, rate manager and foreground tracker it listens with.
      rootPresenter.renritecPlayerController = providePlayerControllerProvider.get();
      rootPresenter.isAdultManager = provideIsAdultManagerProvider.get();
      rootPresenter.analyticsManager = provideAppAnalyticsManagerProvider.get();
      rootPresenter.launchTracker = provideLaunchTrackerProvider.get();
      rootPresenter.authManager = provideAppAuthorizationManagerProvider.get();
      rootPresenter.authManagerNew = KoinJavaComponent.get(OAuthManager.class);
      rootPresenter.purchase = providePurchaseManagerProvider.get();
      rootPresenter.productsManager = new ProductsManager(provideRtNetworkExecutorProvider.get());
      rootPresenter.prefs = providePrefsProvider.get();
      // Getting the sync manager here registers it with the authorization manager if it did not
      // exist yet.
      rootPresenter.syncManager = provideSyncManagerProvider.get();
      rootPresenter.rateManager = provideRateManagerProvider.get();
      rootPresenter.authOptionsManager = provideAuthOptionsProvider.get();
      rootPresenter.testDataSender = provideTestDataSenderProvider.get();
      rootPresenter.firebaseRemoteConfig = provideFirebaseRemoteConfigProvider.get();
      rootPresenter.subscriptionsManager = provideSubscriptionsManagerProvider.get();
    }

    @Override
    public void inject(PlayerAppPresenter playerAppPresenter) {
      // The player presenter shares the authorization manager, the joy counter and the next video
      // manager with the rest of the graph; it receives no player controller here.
      playerAppPresenter.isAdultManager = provideIsAdultManagerProvider.get();
      playerAppPresenter.prefs = providePrefsProvider.get();
      playerAppPresenter.networkExecutor = provideRtNetworkExecutorProvider.get();
      playerAppPresenter.endpoint = provideEndpointProvider.get();
      playerAppPresenter.analyticsManager = provideAppAnalyticsManagerProvider.get();
      playerAppPresenter.nextVideoManager = provideNextVideoManagerProvider.get();
      playerAppPresenter.videoProgressManager = provideVideoProgressManagerProvider.get();
      // This is the same counter registered as a listener on the player controller, so the
      // presenter and the controller's listener list hold one object.
      playerAppPresenter.videoJoyCounter = provideVideoJoyCounterProvider.get();
      playerAppPresenter.authorizationManager = provideAppAuthorizationManagerProvider.get();
      playerAppPresenter.appConfig = provideAppConfigProvider.get();
      playerAppPresenter.authOptionsManager = provideAuthOptionsProvider.get();
      playerAppPresenter.applicationContext = provideContextProvider.get();
    }

    @Override
    public void inject(VideoLoadingPresenter videoLoadingPresenter) {
      // Receives the same cached prefs, endpoint, config, authorization manager and executor as
      // the player presenter.
      videoLoadingPresenter.prefs = providePrefsProvider.get();
      videoLoadingPresenter.endpoint = provideEndpointProvider.get();
      videoLoadingPresenter.appConfig = provideAppConfigProvider.get();
      videoLoadingPresenter.authorizationManager = provideAppAuthorizationManagerProvider.get();
      videoLoadingPresenter.networkExecutor = provideRtNetworkExecutorProvider.get();
    }

    // The feed cells' injectors, as the first commit's DaggerRtComponent wires them.
    @Override
    public void inject(ru.renritec.app.ui.adapter.feed.ad.AdCellPresenter adCellPresenter) {
      // The ad cell injector gets the app analytics manager provider, not the core analytics
      // manager.
      ru.renritec.app.ui.adapter.feed.ad.AdCellPresenter_MembersInjector.create(provideAppAnalyticsManagerProvider).injectMembers(adCellPresenter);
    }

    @Override
    public void inject(ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordPresenter passMediaRestorePasswordPresenter) {
      ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordPresenter_MembersInjector.create(provideRtNetworkExecutorProvider, provideContextProvider, provideAppAnalyticsManagerProvider).injectMembers(passMediaRestorePasswordPresenter);
    }

    @Override
    public void inject(ru.renritec.app.ui.adapter.feed.cardfilm.CardFilmPresenter cardFilmPresenter) {
      // Film cards get the same subscriptions manager instance as the root presenter and the sync
      // manager.
      ru.renritec.app.ui.adapter.feed.cardfilm.CardFilmPresenter_MembersInjector.create(provideSubscriptionsManagerProvider, provideAppAuthorizationManagerProvider).injectMembers(cardFilmPresenter);
    }

    @Override
    public void inject(ru.renritec.app.ui.fragment.web.BrowserFragmentPresenter browserFragmentPresenter) {
      // This overload takes the app's own browser presenter type and sets it field by field. The
      // imported core type with the same simple name is handled by the overload that calls
      // injectBrowserFragmentPresenter.
      browserFragmentPresenter.networkExecutor = provideRtNetworkExecutorProvider.get();
      browserFragmentPresenter.authorizationManager = provideAppAuthorizationManagerProvider.get();
      browserFragmentPresenter.context = provideContextProvider.get();
      browserFragmentPresenter.analyticsManager = provideAppAnalyticsManagerProvider.get();
    }

    @Override
    public void inject(ru.renritec.app.ui.fragment.sync.SyncFragmentPresenter syncFragmentPresenter) {
      // authorizationManager and authManager both receive the same cached app authorization
      // manager.
      syncFragmentPresenter.context = provideContextProvider.get();
      syncFragmentPresenter.analyticsManager = provideAppAnalyticsManagerProvider.get();
      syncFragmentPresenter.authorizationManager = provideAppAuthorizationManagerProvider.get();
      syncFragmentPresenter.authManager = provideAppAuthorizationManagerProvider.get();
      syncFragmentPresenter.networkExecutor = provideRtNetworkExecutorProvider.get();
      syncFragmentPresenter.syncManager = provideSyncManagerProvider.get();
    }

    @Override
    public void inject(ru.renritec.app.ui.fragment.settings.social.SocialConnectPresenter socialConnectPresenter) {
      // Social connect gets the shared executor and authorization manager providers.
      ru.renritec.app.ui.fragment.settings.social.SocialConnectPresenter_MembersInjector.create(provideRtNetworkExecutorProvider, provideAppAuthorizationManagerProvider).injectMembers(socialConnectPresenter);
    }

    @Override
    public void inject(ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup authPopup) {
      ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup_MembersInjector.create(provideAppAuthorizationManagerProvider, provideAuthOptionsProvider).injectMembers(authPopup);
    }

    // The presenter's context, which its init says the injection sets.
    @Override
    public void inject(ru.renritec.app.ui.fragment.profile.mediafile.MediaFilesPresenter mediaFilesPresenter) {
      mediaFilesPresenter.context = provideContextProvider.get();
    }

    @Override
    public void inject(ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup playlistPopup) {
      ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup_MembersInjector.create(provideAppAuthorizationManagerProvider, provideAuthOptionsProvider, providePlaylistManagerProvider).injectMembers(playlistPopup);
    }

    @Override
    public void inject(BottomNavItemTitleMapper bottomNavItemTitleMapper) {
      // Delegates to the private helper, which sets only the context.
      injectBottomNavItemTitleMapper(bottomNavItemTitleMapper);
    }

    @Override
    public void inject(BrowserFragmentPresenter browserFragmentPresenter) {
      injectBrowserFragmentPresenter(browserFragmentPresenter);
    }

    @Override
    public void inject(OneSignalInitService oneSignalInitService) {
      OneSignalInitService_MembersInjector.create(providePrefsProvider).injectMembers(oneSignalInitService);
    }

    @Override
    public void inject(ru.renritec.rutubecore.ui.fragment.profile.rewind.RewindSettingsPresenter rewindSettingsPresenter) {
      // A new core prefs object is built from the context on each injection; it is not the app
      // prefs instance the other presenters share.
      ru.renritec.rutubecore.ui.fragment.profile.rewind.RewindSettingsPresenter_MembersInjector.injectPrefs(rewindSettingsPresenter, new ru.renritec.rutubecore.manager.prefs.Prefs(provideContextProvider.get()));
    }

    @Override
    public void inject(ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter emailChangePresenter) {
      // Members are set one by one through the injector's static methods, and the popup manager
      // comes from Koin at injection time.
      ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter_MembersInjector.injectContext(emailChangePresenter, provideContextProvider.get());
      ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter_MembersInjector.injectMainAppAnalyticsLogger(emailChangePresenter, provideMainAppAnalyticsLoggerProvider.get());
      ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter_MembersInjector.injectMainAppAnalyticsManager(emailChangePresenter, provideIAnalyticsManagerProvider.get());
      ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter_MembersInjector.injectNetworkExecutor(emailChangePresenter, provideRtNetworkExecutorProvider.get());
      ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter_MembersInjector.injectPopupNotificationManager(emailChangePresenter, KoinJavaComponent.get(ru.renritec.core.PopupNotificationManager.class));
    }

    @Override
    public void inject(ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationPresenter notificationPresenter) {
      // The push analytics logger comes from Koin each time a presenter is injected.
      ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationPresenter_MembersInjector.injectPushAnalyticsLogger(notificationPresenter, KoinJavaComponent.get(ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger.class));
      ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationPresenter_MembersInjector.injectContext(notificationPresenter, provideContextProvider.get());
      // The context and the executor are the cached graph instances, unlike the logger.
      ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationPresenter_MembersInjector.injectNetworkExecutor(notificationPresenter, provideRtNetworkExecutorProvider.get());
    }

    // The compose film cell has no injected fields.
    @Override
    public void inject(ru.renritec.rutubecore.ui.adapter.feed.cardfilm.ComposeCardFilmPresenter composeCardFilmPresenter) {
    }

    @Override
    public ru.renritec.rutubecore.config.AppConfig getAppConfig() {
      // Returns the core config type, not the app config the presenters receive; both are cached
      // once.
      return provideRtAppConfigProvider.get();
    }

    @CanIgnoreReturnValue
    private AlertPresenter injectAlertPresenter(AlertPresenter instance) {
      // Each value is read from its provider at injection time, so the first injected alert
      // presenter may trigger creating the executor and the dispatcher.
      AlertPresenter_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
      AlertPresenter_MembersInjector.injectNetworkExecutor(instance, provideRtNetworkExecutorProvider.get());
      AlertPresenter_MembersInjector.injectScreenResultDispatcher(instance, provideScreenResultDispatcherProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BrowserFragmentPresenter injectBrowserFragmentPresenter(
        BrowserFragmentPresenter instance) {
      // The core browser presenter receives only the main analytics logger from this component.
      BrowserFragmentPresenter_MembersInjector.injectMainAppAnalyticsLogger(instance, provideMainAppAnalyticsLoggerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BottomNavItemTitleMapper injectBottomNavItemTitleMapper(
        BottomNavItemTitleMapper instance) {
      BottomNavItemTitleMapper_MembersInjector.injectContext(instance, provideContextProvider.get());
      return instance;
    }

    @Override
    public CellStylesProvider getCellStylesProvider() {
      return provideCellStylesProvider.get();
    }

    /**
     * Both getters return the one cached cell styles provider, so either name yields the same
     * instance.
     */
    @Override
    public CellStylesProvider getCellStyleProvider() {
      return provideCellStylesProvider.get();
    }
  }
}
