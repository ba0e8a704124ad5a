/*
 * Supplies the main Endpoint to the Dagger graph by reading an AppConfig from its provider and
 * handing it to the module's provideEndpoint. The club endpoint factory in this package follows
 * the same path through a different module method.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

public final class AppModule_ProvideEndpointFactory implements Factory<Endpoint> {
  private final AppModule module;

  private final Provider<AppConfig> appConfigProvider;

  public AppModule_ProvideEndpointFactory(AppModule module, Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Endpoint get() {
    return provideEndpoint(module, appConfigProvider.get());
  }

  public static AppModule_ProvideEndpointFactory create(AppModule module,
      Provider<AppConfig> appConfigProvider) {
    return new AppModule_ProvideEndpointFactory(module, appConfigProvider);
  }

  public static Endpoint provideEndpoint(AppModule instance, AppConfig appConfig) {
    // A null from provideEndpoint makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEndpoint(appConfig));
  }
}
