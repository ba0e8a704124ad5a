/*
 * Builds an AppConfig from an AppModule and three dependencies held as Providers. Each get() call
 * pulls a FlavourConfig, a SettingsProvider and a RenritecHostProvider from their providers, then
 * hands all three to the module's provideConfig. checkNotNullFromProvides rejects a null result.
 * Nothing is cached, so every get() call runs the module again.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;
import ru.renritec.rutubecore.config.AppConfig;
import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class AppModule_ProvideConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  private final Provider<FlavourConfig> flavourConfigProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<RenritecHostProvider> hostProvider;

  public AppModule_ProvideConfigFactory(AppModule module,
      Provider<FlavourConfig> flavourConfigProvider,
      Provider<SettingsProvider> settingsProvider, Provider<RenritecHostProvider> hostProvider) {
    this.module = module;
    this.flavourConfigProvider = flavourConfigProvider;
    this.settingsProvider = settingsProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public AppConfig get() {
    // Java evaluates arguments left to right, so the flavour config is fetched before settings and
    // host. A provider that throws keeps the later providers from being asked.
    return provideConfig(module, flavourConfigProvider.get(), settingsProvider.get(), hostProvider.get());
  }

  /**
   * Takes the same four arguments as the constructor and only forwards them.
   */
  public static AppModule_ProvideConfigFactory create(AppModule module,
      Provider<FlavourConfig> flavourConfigProvider, Provider<SettingsProvider> settingsProvider,
      Provider<RenritecHostProvider> hostProvider) {
    return new AppModule_ProvideConfigFactory(module, flavourConfigProvider, settingsProvider, hostProvider);
  }

  public static AppConfig provideConfig(AppModule instance, FlavourConfig flavourConfig,
      SettingsProvider settingsProvider, RenritecHostProvider hostProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig(flavourConfig, settingsProvider, hostProvider));
  }
}
