package ru.renritec.app.di;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.app.RtApp;
import org.koin.java.KoinJavaComponent;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;
import ru.renritec.app.config.AppConfig;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager;
import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.app.service.OneSignalInitService;
import ru.renritec.app.service.OneSignalInitService_MembersInjector;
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
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter;
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter;
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter_MembersInjector;
import ru.renritec.common.navigation.ScreenResultDispatcher;
import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.ui.bottomNavigation.BottomNavItemTitleMapper;
import ru.renritec.rutubecore.ui.bottomNavigation.BottomNavItemTitleMapper_MembersInjector;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.ui.fragment.web.BrowserFragmentPresenter;
import ru.renritec.rutubecore.ui.fragment.web.BrowserFragmentPresenter_MembersInjector;
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;

public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppModule appModule;

    public CoroutinesModule coroutinesModule;

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once instead of failing later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public AppComponent build() {
      // A default AppModule is used when none was set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      return new AppComponentImpl(appModule, coroutinesModule);
    }
  }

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

    public AppComponentImpl(AppModule appModuleParam, CoroutinesModule coroutinesModuleParam) {

      initialize(appModuleParam, coroutinesModuleParam);

    }

    public final void initialize(final AppModule appModuleParam,
        final CoroutinesModule coroutinesModuleParam) {
      // DoubleCheck caches the first result, so the module method runs at most once. Both getters
      // below return that same instance.
      this.provideCellStylesProvider = DoubleCheck.provider(AppModule_ProvideCellStylesProviderFactory.create(appModuleParam));
      this.provideRtAppConfigProvider = DoubleCheck.provider(AppModule_ProvideRtAppConfigFactory.create(appModuleParam));
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      this.provideAppConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(appModuleParam));
      this.provideEndpointProvider = DoubleCheck.provider(AppModule_ProvideEndpointFactory.create(appModuleParam, provideAppConfigProvider));
      this.provideRtNetworkExecutorProvider = DoubleCheck.provider(AppModule_ProvideRtNetworkExecutorFactory.create(appModuleParam, provideContextProvider, provideEndpointProvider));
      this.provideDispatchersProvider = DoubleCheck.provider(CoroutinesModule_ProvideDispatchersFactory.create(coroutinesModuleParam));
      this.provideApplicationCoroutineScopeProvider = DoubleCheck.provider(CoroutinesModule_ProvideApplicationCoroutineScopeFactory.create(coroutinesModuleParam, provideDispatchersProvider));
      this.provideMainAppAnalyticsLoggerProvider = DoubleCheck.provider(AppModule_ProvideMainAppAnalyticsLoggerFactory.create(appModuleParam));
      this.providePrefsProvider = DoubleCheck.provider(AppModule_ProvidePrefsFactory.create(appModuleParam, provideContextProvider));
      this.provideScreenResultDispatcherProvider = DoubleCheck.provider(AppModule_ProvideScreenResultDispatcherFactory.create(appModuleParam, provideApplicationCoroutineScopeProvider));
      this.provideAuthManagerProvider = DoubleCheck.provider(AppModule_ProvideAuthManagerFactory.create(appModuleParam, provideRtNetworkExecutorProvider));
      this.provideTvAuthWithCodeManagerProvider = DoubleCheck.provider(AppModule_ProvideTvAuthWithCodeManagerFactory.create(appModuleParam, provideRtNetworkExecutorProvider, provideAuthManagerProvider));
      // The analytics manager and the signed-in user's manager (the core module's bindings) are the ones the start holds.
      this.provideIAnalyticsManagerProvider = () -> KoinJavaComponent.get(IAnalyticsManager.class);
      this.provideAuthorizationManagerProvider = () -> KoinJavaComponent.get(AuthorizationManager.class);
      this.provideAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsProviderFactory.create(appModuleParam, provideIAnalyticsManagerProvider, provideAuthorizationManagerProvider));
    }

    @Override
    public void inject(RtApp app) {
    }

    @Override
    public void inject(AlertPresenter alertPresenter) {
      injectAlertPresenter(alertPresenter);
    }

    @Override
    public void inject(UpdateUserInfoPresenter updateUserInfoPresenter) {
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
      LinkLoginPresenterOld_MembersInjector.create(provideRtNetworkExecutorProvider, provideAuthManagerProvider).injectMembers(linkLoginPresenterOld);
    }

    @Override
    public void inject(TvProfilePresenter tvProfilePresenter) {
      TvProfilePresenter_MembersInjector.create(provideAuthManagerProvider, provideRtNetworkExecutorProvider, provideAnalyticsProvider).injectMembers(tvProfilePresenter);
    }

    @Override
    public void inject(FillPhonePresenter fillPhonePresenter) {
      FillPhonePresenter_MembersInjector.create(provideContextProvider, provideEndpointProvider, provideRtNetworkExecutorProvider, provideAuthManagerProvider).injectMembers(fillPhonePresenter);
    }

    @Override
    public void inject(PoolPresenter poolPresenter) {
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
    public void inject(BottomNavItemTitleMapper bottomNavItemTitleMapper) {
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
    public ru.renritec.rutubecore.config.AppConfig getAppConfig() {
      return provideRtAppConfigProvider.get();
    }

    @CanIgnoreReturnValue
    private AlertPresenter injectAlertPresenter(AlertPresenter instance) {
      AlertPresenter_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
      AlertPresenter_MembersInjector.injectNetworkExecutor(instance, provideRtNetworkExecutorProvider.get());
      AlertPresenter_MembersInjector.injectScreenResultDispatcher(instance, provideScreenResultDispatcherProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BrowserFragmentPresenter injectBrowserFragmentPresenter(
        BrowserFragmentPresenter instance) {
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

    @Override
    public CellStylesProvider getCellStyleProvider() {
      return provideCellStylesProvider.get();
    }
  }
}
