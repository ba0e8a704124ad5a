/*
 * Dagger factory that builds an OAuthAuthorizationManager from four dependencies: Prefs,
 * AppConfig, RtNetworkExecutor and OAuthManager. They are resolved through their providers and
 * handed to RtModule.provideOAuthAuthorizationManager. The constructor only stores the providers,
 * so no dependency is created until get() runs. The static provideOAuthAuthorizationManager does
 * the same module call with instances the caller already holds.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.oauth.manager.OAuthManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.config.AppConfig;
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager;
import ru.renritec.rutubecore.manager.prefs.Prefs;

public final class RtModule_ProvideOAuthAuthorizationManagerFactory implements Factory<OAuthAuthorizationManager> {
  private final RtModule module;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * The providers are kept unresolved here. A dependency that is expensive or has its own scope is
   * only touched when a manager is actually requested.
   */
  public RtModule_ProvideOAuthAuthorizationManagerFactory(RtModule module,
      Provider<Prefs> prefsProvider, Provider<AppConfig> appConfigProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.appConfigProvider = appConfigProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  @Override
  public OAuthAuthorizationManager get() {
    // The providers are read in the order of the module method's parameters, prefs, config,
    // executor, then OAuth manager. Each call to get() reads them again, so an unscoped dependency
    // yields a new instance per call.
    return provideOAuthAuthorizationManager(module, prefsProvider.get(), appConfigProvider.get(), networkExecutorProvider.get(), oAuthManagerProvider.get());
  }

  public static RtModule_ProvideOAuthAuthorizationManagerFactory create(RtModule module,
      Provider<Prefs> prefsProvider, Provider<AppConfig> appConfigProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    return new RtModule_ProvideOAuthAuthorizationManagerFactory(module, prefsProvider, appConfigProvider, networkExecutorProvider, oAuthManagerProvider);
  }

  public static OAuthAuthorizationManager provideOAuthAuthorizationManager(RtModule instance,
      Prefs prefs, AppConfig appConfig, RtNetworkExecutor networkExecutor,
      OAuthManager oAuthManager) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthAuthorizationManager(prefs, appConfig, networkExecutor, oAuthManager));
  }
}
