/*
 * Creates a TvAuthWithCodeManager from two dependencies, an RtNetworkExecutor and a TvAuthManager,
 * and passes both to AppModule.provideTvAuthWithCodeManager. Both providers are read each time get
 * runs. The static helper lets a caller that already holds both objects skip the providers.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class AppModule_ProvideTvAuthWithCodeManagerFactory implements Factory<TvAuthWithCodeManager> {
  private final AppModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * The TvAuthManager that this provider supplies is itself the type that
   * AppModule_ProvideAuthManagerFactory builds, which makes this manager depend on that binding.
   */
  private final Provider<TvAuthManager> authManagerProvider;

  public AppModule_ProvideTvAuthWithCodeManagerFactory(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public TvAuthWithCodeManager get() {
    // Java evaluates arguments left to right, so the executor provider is always queried before
    // the auth manager provider. That order matters only if either provider has side effects or
    // throws.
    return provideTvAuthWithCodeManager(module, networkExecutorProvider.get(), authManagerProvider.get());
  }

  public static AppModule_ProvideTvAuthWithCodeManagerFactory create(AppModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider) {
    return new AppModule_ProvideTvAuthWithCodeManagerFactory(module, networkExecutorProvider, authManagerProvider);
  }

  public static TvAuthWithCodeManager provideTvAuthWithCodeManager(AppModule instance,
      RtNetworkExecutor networkExecutor, TvAuthManager authManager) {
    // If the module method returns null, a NullPointerException is thrown here and the caller gets
    // no manager.
    return Preconditions.checkNotNullFromProvides(instance.provideTvAuthWithCodeManager(networkExecutor,authManager));
  }
}
