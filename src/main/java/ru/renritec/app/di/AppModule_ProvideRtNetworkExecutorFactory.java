/*
 * Dagger factory for the network executor: get pulls a Context and then an Endpoint from their
 * providers and passes both with the module to provideRtNetworkExecutor, which asks the module's
 * provideRtNetworkExecutor and throws on a null result.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideRtNetworkExecutorFactory implements Factory<RtNetworkExecutor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  public AppModule_ProvideRtNetworkExecutorFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public RtNetworkExecutor get() {
    // Both providers are asked on each call and nothing is cached here, so whether one executor is
    // shared rests on the module and the providers.
    return provideRtNetworkExecutor(module, contextProvider.get(), endpointProvider.get());
  }

  public static AppModule_ProvideRtNetworkExecutorFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider) {
    return new AppModule_ProvideRtNetworkExecutorFactory(module, contextProvider, endpointProvider);
  }

  /**
   * Takes the dependencies already resolved, so a caller holding them needs no providers.
   */
  public static RtNetworkExecutor provideRtNetworkExecutor(AppModule instance, Context context, Endpoint endpoint) {
    return Preconditions.checkNotNullFromProvides(instance.provideRtNetworkExecutor(context, endpoint));
  }
}
