/*
 * Supplies a UserSettingsManager from an AuthorizationManager, the rutubecore Prefs and a network
 * executor, combined by RtModule.provideSettingsManager. get() resolves each provider on every
 * call and passes the values to the static method, which refuses a null result. No instance is
 * cached in the factory, so repeated calls reach the module method each time.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.prefs.Prefs;
import ru.renritec.rutubecore.manager.settings.UserSettingsManager;

public final class RtModule_ProvideSettingsManagerFactory implements Factory<UserSettingsManager> {
  private final RtModule module;

  private final Provider<AuthorizationManager> authManagerProvider;

  /**
   * The rutubecore Prefs type is expected here, not the app-module Prefs.
   */
  private final Provider<Prefs> prefsProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public RtModule_ProvideSettingsManagerFactory(RtModule module,
      Provider<AuthorizationManager> authManagerProvider, Provider<Prefs> prefsProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.prefsProvider = prefsProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public UserSettingsManager get() {
    // Providers are asked in argument order: authorization manager, then Prefs, then executor; if
    // one throws, the later ones are not asked.
    return provideSettingsManager(module, authManagerProvider.get(), prefsProvider.get(), networkExecutorProvider.get());
  }

  public static RtModule_ProvideSettingsManagerFactory create(RtModule module,
      Provider<AuthorizationManager> authManagerProvider, Provider<Prefs> prefsProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new RtModule_ProvideSettingsManagerFactory(module, authManagerProvider, prefsProvider, networkExecutorProvider);
  }

  public static UserSettingsManager provideSettingsManager(RtModule instance,
      AuthorizationManager authManager, Prefs prefs, RtNetworkExecutor networkExecutor) {
    // A null manager from the module is raised as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsManager(authManager, prefs, networkExecutor));
  }
}
