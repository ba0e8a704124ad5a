/*
 * Dagger factory for the AppConfig of the core config package, a different type from the app's own
 * AppConfig: get goes through provideRtAppConfig to the module's provideRtAppConfig, and
 * checkNotNullFromProvides throws on a null result instead of returning it.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.renritec.rutubecore.config.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideRtAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  public AppModule_ProvideRtAppConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideRtAppConfig(module);
  }

  public static AppModule_ProvideRtAppConfigFactory create(AppModule module) {
    return new AppModule_ProvideRtAppConfigFactory(module);
  }

  public static AppConfig provideRtAppConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRtAppConfig());
  }
}
