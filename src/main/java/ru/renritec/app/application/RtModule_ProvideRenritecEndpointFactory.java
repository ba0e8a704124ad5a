/*
 * Supplies an Endpoint by passing the AppConfig from appConfigProvider to
 * RtModule.provideRenritecEndpoint at each get(). The module method called here is the only thing
 * that decides which endpoint callers receive, since the input is just the config.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

public final class RtModule_ProvideRenritecEndpointFactory implements Factory<Endpoint> {
  private final RtModule module;

  private final Provider<AppConfig> appConfigProvider;

  public RtModule_ProvideRenritecEndpointFactory(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Endpoint get() {
    // A null from the module is rejected with NullPointerException rather than handed on.
    return Preconditions.checkNotNull(module.provideRenritecEndpoint(appConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    return new RtModule_ProvideRenritecEndpointFactory(module, appConfigProvider);
  }
}
