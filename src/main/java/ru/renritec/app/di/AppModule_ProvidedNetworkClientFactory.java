/*
 * Supplies NetworkClient, the type that the subscriptions and TV authorization factories request.
 * get() fetches the user agent String, DraneVik, FlavourConfig, IInstallUUIDProvider and
 * PangolinPathProvider in that order and passes them to AppModule's provider method. The static
 * helper turns a null client into NullPointerException.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;
import ru.renritec.dranevik.api.DraneVik;
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;
import ru.renritec.rutubecore.flavour.FlavourConfig;

/**
 * Builds NetworkClient from a user agent String, DraneVik, flavour config, install UUID provider
 * and PangolinPathProvider. Every get() resolves DraneVik again.
 */
@DaggerGenerated
public final class AppModule_ProvidedNetworkClientFactory implements Factory<NetworkClient> {
  private final AppModule module;

  /**
   * Requested as a plain String with no qualifier, so it reads the same String binding that the
   * stats manager factory uses for its user agent.
   */
  private final Provider<String> userAgentProvider;

  private final Provider<DraneVik> draneVikProvider;

  private final Provider<FlavourConfig> flavourConfigProvider;

  /**
   * Passes the IInstallUUIDProvider object itself to the module rather than a resolved id.
   */
  private final Provider<IInstallUUIDProvider> installUUIDProvider;

  private final Provider<PangolinPathProvider> pangolinPathProvider;

  public AppModule_ProvidedNetworkClientFactory(AppModule module,
      Provider<String> userAgentProvider, Provider<DraneVik> draneVikProvider,
      Provider<FlavourConfig> flavourConfigProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider,
      Provider<PangolinPathProvider> pangolinPathProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.draneVikProvider = draneVikProvider;
    this.flavourConfigProvider = flavourConfigProvider;
    this.installUUIDProvider = installUUIDProvider;
    this.pangolinPathProvider = pangolinPathProvider;
  }

  @Override
  public NetworkClient get() {
    // DraneVik is resolved second, so an exception while building it ends this call after only the
    // user agent has been fetched. FlavourConfig, the UUID provider and the path provider are then
    // never asked for.
    return providedNetworkClient(module, userAgentProvider.get(), draneVikProvider.get(), flavourConfigProvider.get(), installUUIDProvider.get(), pangolinPathProvider.get());
  }

  public static AppModule_ProvidedNetworkClientFactory create(AppModule module,
      Provider<String> userAgentProvider, Provider<DraneVik> draneVikProvider,
      Provider<FlavourConfig> flavourConfigProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider,
      Provider<PangolinPathProvider> pangolinPathProvider) {
    return new AppModule_ProvidedNetworkClientFactory(module, userAgentProvider, draneVikProvider, flavourConfigProvider, installUUIDProvider, pangolinPathProvider);
  }

  /**
   * Named to match AppModule's method. Callers other than get() can pass values that are already
   * resolved.
   */
  public static NetworkClient providedNetworkClient(AppModule instance, String userAgent,
      DraneVik draneVik, FlavourConfig flavourConfig,
      IInstallUUIDProvider installUUIDProvider, PangolinPathProvider pangolinPathProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providedNetworkClient(userAgent, draneVik, flavourConfig, installUUIDProvider, pangolinPathProvider));
  }
}
