/*
 * Produces the PlaylistManager by handing three dependencies to RtModule.providedPlaylistManager:
 * the network executor, the AuthorizationManager from the manager.auth package and an application
 * CoroutineScope. The instance stores only the module and the three providers. get() resolves them
 * and forwards to the static providedPlaylistManager, whose null check guards the result.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.playlist.PlaylistManager;

public final class RtModule_ProvidedPlaylistManagerFactory implements Factory<PlaylistManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * Typed to the manager.auth AuthorizationManager, which is a different type from the
   * multiplatform AuthorizationManager taken by the KMP factories.
   */
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public RtModule_ProvidedPlaylistManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public PlaylistManager get() {
    // Java evaluates arguments left to right, so the executor, then the authorization manager,
    // then the scope are resolved before the module runs. A provider that throws stops the build
    // before later providers are asked.
    return providedPlaylistManager(module, networkExecutorProvider.get(), authorizationManagerProvider.get(), applicationScopeProvider.get());
  }

  public static RtModule_ProvidedPlaylistManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new RtModule_ProvidedPlaylistManagerFactory(module, networkExecutorProvider, authorizationManagerProvider, applicationScopeProvider);
  }

  public static PlaylistManager providedPlaylistManager(RtModule instance,
      RtNetworkExecutor networkExecutor, AuthorizationManager authorizationManager,
      CoroutineScope applicationScope) {
    return Preconditions.checkNotNullFromProvides(instance.providedPlaylistManager(networkExecutor, authorizationManager, applicationScope));
  }
}
