/*
 * Supplies a FeatureProvider that the module builds from a RemoteConfig. The RemoteConfig is taken
 * from its Provider on every get() call, and the module's result must be non-null or
 * checkNotNullFromProvides fails. Its output type, FeatureProvider, is the type the
 * CoreFeatureProvider factory takes as input.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig;
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider;

@DaggerGenerated
public final class AppModule_ProvideFeatureProviderFactory implements Factory<FeatureProvider> {
  private final AppModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AppModule_ProvideFeatureProviderFactory(AppModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FeatureProvider get() {
    // If the RemoteConfig provider throws, the module is never called.
    return provideFeatureProvider(module, remoteConfigProvider.get());
  }

  public static AppModule_ProvideFeatureProviderFactory create(AppModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AppModule_ProvideFeatureProviderFactory(module, remoteConfigProvider);
  }

  public static FeatureProvider provideFeatureProvider(AppModule instance,
      RemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureProvider(remoteConfig));
  }
}
