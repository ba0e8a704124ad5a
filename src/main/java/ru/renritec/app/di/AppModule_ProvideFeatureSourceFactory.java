/*
 * Supplies a FeatureSource by calling AppModule.provideFeatureSource, which takes no dependencies;
 * get() delegates to the static method and stores nothing between calls.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.featuretoggle.core.remotesource.FeatureSource;

public final class AppModule_ProvideFeatureSourceFactory implements Factory<FeatureSource> {
  private final AppModule module;

  public AppModule_ProvideFeatureSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeatureSource get() {
    return provideFeatureSource(module);
  }

  public static AppModule_ProvideFeatureSourceFactory create(AppModule module) {
    return new AppModule_ProvideFeatureSourceFactory(module);
  }

  public static FeatureSource provideFeatureSource(AppModule instance) {
    // A null return from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureSource());
  }
}
