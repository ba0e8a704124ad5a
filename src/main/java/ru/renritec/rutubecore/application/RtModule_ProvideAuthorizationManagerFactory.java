/*
 * Supplies the ru.renritec.rutubecore.manager.auth AuthorizationManager by calling RtModule's
 * provideAuthorizationManager. The factory stores the module, a provider of RtNetworkExecutor and
 * a provider of CoreRuPassAuthorizationManager. On get(), the executor is resolved to an instance,
 * while the CoreRuPass provider is handed on unresolved.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager;

@DaggerGenerated
public final class RtModule_ProvideAuthorizationManagerFactory implements Factory<AuthorizationManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider;

  public RtModule_ProvideAuthorizationManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.coreRuPassAuthorizationManagerProvider = coreRuPassAuthorizationManagerProvider;
  }

  @Override
  public AuthorizationManager get() {
    // Only the network executor is obtained here. The CoreRuPassAuthorizationManager provider is
    // passed as a Provider, so this factory never creates that manager itself, and the module
    // method controls whether and when its get() is called.
    return provideAuthorizationManager(module, networkExecutorProvider.get(), coreRuPassAuthorizationManagerProvider);
  }

  public static RtModule_ProvideAuthorizationManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider) {
    return new RtModule_ProvideAuthorizationManagerFactory(module, networkExecutorProvider, coreRuPassAuthorizationManagerProvider);
  }

  public static AuthorizationManager provideAuthorizationManager(RtModule instance,
      RtNetworkExecutor networkExecutor,
      Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationManager(networkExecutor, coreRuPassAuthorizationManagerProvider));
  }
}
