/*
 * Yields a TvSubscriptionsManager by passing an RtNetworkExecutor to
 * AppModule.providedSubscriptionsManager. Construction through create or the constructor only
 * stores references. The executor is obtained from its provider at the moment get is called, not
 * when the factory is built.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.subscriptions.TvSubscriptionsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class AppModule_ProvidedSubscriptionsManagerFactory implements Factory<TvSubscriptionsManager> {
  private final AppModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public AppModule_ProvidedSubscriptionsManagerFactory(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public TvSubscriptionsManager get() {
    // Because the provider is read inside get, the network executor is resolved lazily on each
    // request for a subscriptions manager.
    return providedSubscriptionsManager(module, networkExecutorProvider.get());
  }

  public static AppModule_ProvidedSubscriptionsManagerFactory create(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new AppModule_ProvidedSubscriptionsManagerFactory(module, networkExecutorProvider);
  }

  public static TvSubscriptionsManager providedSubscriptionsManager(AppModule instance,
      RtNetworkExecutor networkExecutor) {
    // checkNotNullFromProvides guarantees the returned manager is non-null, and throws a
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.providedSubscriptionsManager(networkExecutor));
  }
}
