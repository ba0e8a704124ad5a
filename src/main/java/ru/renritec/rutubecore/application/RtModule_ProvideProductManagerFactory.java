/*
 * get() resolves three inputs and forwards them through the static provideProductManager to
 * RtModule. The static method lets a component pass in instances it already holds, and those
 * instances get the same null check.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;
import ru.renritec.rutubecore.manager.products.ProductsManager;

/**
 * Builds ProductsManager from the NetworkClient, the RenritecHostProvider and a CoroutineScope. The
 * scope is whatever the component binds for CoroutineScope, so changing that binding changes where
 * this manager's work runs.
 */
@DaggerGenerated
public final class RtModule_ProvideProductManagerFactory implements Factory<ProductsManager> {
  private final RtModule module;

  /**
   * Supplies the NetworkClient the products manager uses for its requests.
   */
  private final Provider<NetworkClient> networkClientProvider;

  /**
   * Supplies the host provider passed to the module alongside the network client.
   */
  private final Provider<RenritecHostProvider> renritecHostProvider;

  /**
   * Bound by type to CoroutineScope, so this gets whatever scope the component provides for that
   * type.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public RtModule_ProvideProductManagerFactory(RtModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.renritecHostProvider = renritecHostProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ProductsManager get() {
    // Arguments are resolved left to right: network client, host provider, then scope. If one
    // provider throws, the later ones are never asked. No ProductsManager is kept here, so each
    // get() calls the module again.
    return provideProductManager(module, networkClientProvider.get(), renritecHostProvider.get(), applicationScopeProvider.get());
  }

  public static RtModule_ProvideProductManagerFactory create(RtModule module,
      Provider<NetworkClient> networkClientProvider, Provider<RenritecHostProvider> renritecHostProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new RtModule_ProvideProductManagerFactory(module, networkClientProvider, renritecHostProvider, applicationScopeProvider);
  }

  public static ProductsManager provideProductManager(RtModule instance,
      NetworkClient networkClient, RenritecHostProvider renritecHostProvider,
      CoroutineScope applicationScope) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductManager(networkClient, renritecHostProvider, applicationScope));
  }
}
