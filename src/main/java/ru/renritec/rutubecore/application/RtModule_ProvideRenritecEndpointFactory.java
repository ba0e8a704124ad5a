/*
 * Produces the Endpoint by resolving the AppConfig and the FlavourConfig and passing them to
 * RtModule.provideRenritecEndpoint. RtModule also supplies FlavourConfig itself, so the endpoint
 * depends on two module methods.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.config.AppConfig;
import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class RtModule_ProvideRenritecEndpointFactory implements Factory<Endpoint> {
  private final RtModule module;

  /**
   * Supplies the application configuration, the first argument to the module.
   */
  private final Provider<AppConfig> appConfigProvider;

  /**
   * Supplies the flavour configuration, the second argument to the module.
   */
  private final Provider<FlavourConfig> flavourConfigProvider;

  public RtModule_ProvideRenritecEndpointFactory(RtModule module,
      Provider<AppConfig> appConfigProvider, Provider<FlavourConfig> flavourConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.flavourConfigProvider = flavourConfigProvider;
  }

  @Override
  public Endpoint get() {
    // AppConfig is resolved before FlavourConfig on each call. Nothing here keeps the Endpoint
    // between calls.
    return provideRenritecEndpoint(module, appConfigProvider.get(), flavourConfigProvider.get());
  }

  public static RtModule_ProvideRenritecEndpointFactory create(RtModule module,
      Provider<AppConfig> appConfigProvider, Provider<FlavourConfig> flavourConfigProvider) {
    return new RtModule_ProvideRenritecEndpointFactory(module, appConfigProvider, flavourConfigProvider);
  }

  public static Endpoint provideRenritecEndpoint(RtModule instance, AppConfig appConfig,
      FlavourConfig flavourConfig) {
    // Throws NullPointerException if the module returns a null Endpoint, so URL providers built on
    // it never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideRenritecEndpoint(appConfig, flavourConfig));
  }
}
