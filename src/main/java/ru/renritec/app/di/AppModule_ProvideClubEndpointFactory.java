/*
 * Builds the club Endpoint for the Dagger graph: get takes an AppConfig from its provider, passes
 * it to the module's provideClubEndpoint, then checks the result for null.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

public final class AppModule_ProvideClubEndpointFactory implements Factory<Endpoint> {
  private final AppModule module;

  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideClubEndpointFactory(AppModule module, Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Endpoint get() {
    // The AppConfig is requested on every get, not at construction, so building the config waits
    // until an Endpoint is actually asked for.
    return provideClubEndpoint(module, appConfigProvider.get());
  }

  public static AppModule_ProvideClubEndpointFactory create(AppModule module,
      Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideClubEndpointFactory(module, appConfigProvider);
  }

  public static Endpoint provideClubEndpoint(AppModule instance, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubEndpoint(appConfig));
  }
}
