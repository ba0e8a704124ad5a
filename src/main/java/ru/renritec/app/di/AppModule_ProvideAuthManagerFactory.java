/*
 * Builds a TvAuthManager by passing an RtNetworkExecutor from the injected provider to
 * AppModule.provideAuthManager. The instance method get reads the provider and then calls the
 * static helper. Other code can call the helper directly with an executor it already holds.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class AppModule_ProvideAuthManagerFactory implements Factory<TvAuthManager> {
  private final AppModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public AppModule_ProvideAuthManagerFactory(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public TvAuthManager get() {
    // The executor is fetched from its provider on every call, so any scoping or reuse depends on
    // that provider and on the module method.
    return provideAuthManager(module, networkExecutorProvider.get());
  }

  public static AppModule_ProvideAuthManagerFactory create(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new AppModule_ProvideAuthManagerFactory(module, networkExecutorProvider);
  }

  public static TvAuthManager provideAuthManager(AppModule instance,
      RtNetworkExecutor networkExecutor) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // being handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthManager(networkExecutor));
  }
}
