/*
 * Supplies a VideoProgressManager by handing RtModule.provideVideoProgressManager an
 * RtNetworkExecutor, an Endpoint, a DaoSession and an AuthorizationManager, all read from
 * providers when get() runs. Only the module and the providers are stored, so no instance survives
 * between calls.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.app.model.db.DaoSession;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RtModule_ProvideVideoProgressManagerFactory implements Factory<VideoProgressManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * The Endpoint here carries no qualifier, while this package has two module methods that return
   * Endpoint, one for Renritec and one for ruclub. This class cannot tell which one it receives.
   */
  private final Provider<Endpoint> endpointProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvideVideoProgressManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider, Provider<Endpoint> endpointProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.endpointProvider = endpointProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public VideoProgressManager get() {
    // Inputs are resolved in this order: executor, endpoint, DAO session, authorization manager.
    // An exception in one leaves the later ones and the module call untouched, and a null result
    // raises NullPointerException.
    return Preconditions.checkNotNull(module.provideVideoProgressManager(networkExecutorProvider.get(), endpointProvider.get(), daoSessionProvider.get(), authorizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoProgressManager> create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider, Provider<Endpoint> endpointProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvideVideoProgressManagerFactory(module, networkExecutorProvider, endpointProvider, daoSessionProvider, authorizationManagerProvider);
  }
}
