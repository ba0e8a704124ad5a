/*
 * Supplies the TV RuPassAuthorizationManager from six inputs: NetworkClient, RtNetworkExecutor,
 * DraneVik, AuthorizedUserStorage, DispatchersProvider and DraneVikAnalyticsTracker. get()
 * resolves them in that order and hands them to AppModule's provider method, whose result is
 * null-checked. DraneVikAnalyticsTracker is given here directly and is also one of DraneVik's own
 * inputs. The two are the same object only if that binding is scoped.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.auth.DraneVikAnalyticsTracker;
import ru.renritec.app.manager.auth.RuPassAuthorizationManager;
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage;
import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;
import ru.renritec.dranevik.api.DraneVik;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

/**
 * Builds the RuPassAuthorizationManager used for TV. It depends on DraneVik and on
 * NetworkClient, and NetworkClient's own factory also needs DraneVik. Without scoping, one get()
 * here can therefore build DraneVik more than once.
 */
@DaggerGenerated
public final class AppModule_ProvideTvRuPassAuthorizationManagerFactory implements Factory<RuPassAuthorizationManager> {
  private final AppModule module;

  private final Provider<NetworkClient> networkClientProvider;

  /**
   * Kept separate from NetworkClient, because the module receives both the multiplatform client
   * and this executor.
   */
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<DraneVik> draneVikProvider;

  private final Provider<AuthorizedUserStorage> authorizedUserStorageProvider;

  /**
   * Passed through to the module as dispatchers. This factory does no thread switching itself.
   */
  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * This type is also an input to DraneVik, so one tracker binding has two consumers in this
   * graph.
   */
  private final Provider<DraneVikAnalyticsTracker> draneVikAnalyticsTrackerProvider;

  public AppModule_ProvideTvRuPassAuthorizationManagerFactory(AppModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider, Provider<DraneVik> draneVikProvider,
      Provider<AuthorizedUserStorage> authorizedUserStorageProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<DraneVikAnalyticsTracker> draneVikAnalyticsTrackerProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.draneVikProvider = draneVikProvider;
    this.authorizedUserStorageProvider = authorizedUserStorageProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.draneVikAnalyticsTrackerProvider = draneVikAnalyticsTrackerProvider;
  }

  @Override
  public RuPassAuthorizationManager get() {
    // Arguments are fetched in the same order as the static helper's parameters. NetworkClient
    // comes before DraneVik, so an error while building the client ends the call before DraneVik
    // is requested here.
    return provideTvRuPassAuthorizationManager(module, networkClientProvider.get(), networkExecutorProvider.get(), draneVikProvider.get(), authorizedUserStorageProvider.get(), dispatchersProvider.get(), draneVikAnalyticsTrackerProvider.get());
  }

  public static AppModule_ProvideTvRuPassAuthorizationManagerFactory create(AppModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider, Provider<DraneVik> draneVikProvider,
      Provider<AuthorizedUserStorage> authorizedUserStorageProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<DraneVikAnalyticsTracker> draneVikAnalyticsTrackerProvider) {
    return new AppModule_ProvideTvRuPassAuthorizationManagerFactory(module, networkClientProvider, networkExecutorProvider, draneVikProvider, authorizedUserStorageProvider, dispatchersProvider, draneVikAnalyticsTrackerProvider);
  }

  /**
   * The parameter names dispatchers and analyticsTracker differ from the field names, but each
   * position matches the module method one for one. A null manager raises NullPointerException.
   */
  public static RuPassAuthorizationManager provideTvRuPassAuthorizationManager(AppModule instance,
      NetworkClient networkClient, RtNetworkExecutor networkExecutor, DraneVik draneVik,
      AuthorizedUserStorage authorizedUserStorage, DispatchersProvider dispatchers,
      DraneVikAnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvRuPassAuthorizationManager(networkClient, networkExecutor, draneVik, authorizedUserStorage, dispatchers, analyticsTracker));
  }
}
