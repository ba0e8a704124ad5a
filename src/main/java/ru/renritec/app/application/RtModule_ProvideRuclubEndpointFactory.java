package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

/**
 * Builds the ruclub Endpoint from AppConfig. The Renritec endpoint factory has the same type and
 * input and differs only in the module method it calls.
 */
public final class RtModule_ProvideRuclubEndpointFactory implements Factory<Endpoint> {
  private final RtModule module;

  private final Provider<AppConfig> appConfigProvider;

  public RtModule_ProvideRuclubEndpointFactory(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Endpoint get() {
    // A null Endpoint from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideRuclubEndpoint(appConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    return new RtModule_ProvideRuclubEndpointFactory(module, appConfigProvider);
  }
}
