/*
 * Dagger factory for AutoplayVideoConfig: both get and the static provide method call
 * AppModule.provideAutoPlayVideoConfig. A null result from the module throws there and never
 * reaches an injection site.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.ui.adapter.feed.autoplay.AutoplayVideoConfig;

public final class AppModule_ProvideAutoPlayVideoConfigFactory implements Factory<AutoplayVideoConfig> {
  private final AppModule module;

  public AppModule_ProvideAutoPlayVideoConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AutoplayVideoConfig get() {
    return provideAutoPlayVideoConfig(module);
  }

  public static AppModule_ProvideAutoPlayVideoConfigFactory create(AppModule module) {
    return new AppModule_ProvideAutoPlayVideoConfigFactory(module);
  }

  public static AutoplayVideoConfig provideAutoPlayVideoConfig(AppModule instance) {
    // No caching here, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideAutoPlayVideoConfig());
  }
}
