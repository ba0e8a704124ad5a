/*
 * Builds a FavouritesManager for Dagger from four dependencies: a host provider, a network client,
 * the multiplatform AuthorizationManager and a CoroutineScope. get() resolves each Provider in
 * argument order, then hands the values to the static providedFavouriteManager, which calls the
 * module and rejects a null result. No result is kept, so every get() returns whatever a fresh
 * module call yields.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;

@DaggerGenerated
public final class RtModule_ProvidedFavouriteManagerFactory implements Factory<FavouritesManager> {
  private final RtModule module;

  private final Provider<RenritecHostProvider> hostProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public RtModule_ProvidedFavouriteManagerFactory(RtModule module,
      Provider<RenritecHostProvider> hostProvider, Provider<NetworkClient> networkClientProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.networkClientProvider = networkClientProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public FavouritesManager get() {
    // Java evaluates the four get() calls left to right, so the dependencies are created in this
    // order before the module method runs.
    return providedFavouriteManager(module, hostProvider.get(), networkClientProvider.get(), authorizationManagerProvider.get(), applicationScopeProvider.get());
  }

  public static RtModule_ProvidedFavouriteManagerFactory create(RtModule module,
      Provider<RenritecHostProvider> hostProvider, Provider<NetworkClient> networkClientProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new RtModule_ProvidedFavouriteManagerFactory(module, hostProvider, networkClientProvider, authorizationManagerProvider, applicationScopeProvider);
  }

  /**
   * Callable directly with already resolved values when no Provider wrapping is wanted; it is also
   * the single path get() uses.
   */
  public static FavouritesManager providedFavouriteManager(RtModule instance,
      RenritecHostProvider hostProvider, NetworkClient networkClient,
      AuthorizationManager authorizationManager, CoroutineScope applicationScope) {
    return Preconditions.checkNotNullFromProvides(instance.providedFavouriteManager(hostProvider, networkClient, authorizationManager, applicationScope));
  }
}
