/*
 * Builds the RtLogManager for the Dagger graph from four dependencies: a Context, an Endpoint, a
 * TvAuthManager and an RtNetworkExecutor. Each comes from its own provider, and get resolves all
 * four before passing them to the module's providedLogManager, whose result is null-checked. The
 * Endpoint type is the one the endpoint factories in this package produce.
 * AppModule_ProvideLogEventDispatcherFactory takes the RtLogManager type that this returns.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.log.manager.RtLogManager;

public final class AppModule_ProvidedLogManagerFactory implements Factory<RtLogManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<TvAuthManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  /**
   * The constructor and create only store the five references; no provider is called until get.
   */
  public AppModule_ProvidedLogManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider,
      Provider<TvAuthManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public RtLogManager get() {
    // Each time get runs, Java evaluates these arguments left to right, so the providers are
    // called from Context first to the network executor last. The results go to providedLogManager
    // in that same order.
    return providedLogManager(module, contextProvider.get(), endpointProvider.get(), authorizationManagerProvider.get(), networkExecutorProvider.get());
  }

  public static AppModule_ProvidedLogManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider,
      Provider<TvAuthManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new AppModule_ProvidedLogManagerFactory(module, contextProvider, endpointProvider, authorizationManagerProvider, networkExecutorProvider);
  }

  public static RtLogManager providedLogManager(AppModule instance, Context context, Endpoint endpoint,
      TvAuthManager authorizationManager, RtNetworkExecutor networkExecutor) {
    // If providedLogManager returns null, checkNotNullFromProvides throws a NullPointerException,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providedLogManager(context, endpoint, authorizationManager, networkExecutor));
  }
}
