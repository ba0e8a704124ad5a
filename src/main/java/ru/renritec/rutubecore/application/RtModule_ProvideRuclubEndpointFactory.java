/*
 * Dagger factory that supplies an Endpoint by resolving an AppConfig and passing it to
 * RtModule.provideRuclubEndpoint. Each get() call runs the module method again with a freshly
 * resolved config.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.config.AppConfig;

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
    return provideRuclubEndpoint(module, appConfigProvider.get());
  }

  public static RtModule_ProvideRuclubEndpointFactory create(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    return new RtModule_ProvideRuclubEndpointFactory(module, appConfigProvider);
  }

  public static Endpoint provideRuclubEndpoint(RtModule instance, AppConfig appConfig) {
    // This method is static so the module call can be made directly with an existing config. A
    // null Endpoint from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRuclubEndpoint(appConfig));
  }
}
