/*
 * Derives a CoreFeatureProvider from a FeatureProvider. get() obtains the FeatureProvider from its
 * Provider and passes it, with the module, to provideCoreFeatureProvider, which rejects a null
 * result. The FeatureProvider is resolved afresh on each get(), not at construction.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider;

@DaggerGenerated
public final class AppModule_ProvideCoreFeatureProviderFactory implements Factory<CoreFeatureProvider> {
  private final AppModule module;

  private final Provider<FeatureProvider> featureProvider;

  public AppModule_ProvideCoreFeatureProviderFactory(AppModule module,
      Provider<FeatureProvider> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public CoreFeatureProvider get() {
    return provideCoreFeatureProvider(module, featureProvider.get());
  }

  public static AppModule_ProvideCoreFeatureProviderFactory create(AppModule module,
      Provider<FeatureProvider> featureProvider) {
    return new AppModule_ProvideCoreFeatureProviderFactory(module, featureProvider);
  }

  /**
   * Can be used without a factory instance when the caller already holds both the module and a
   * FeatureProvider.
   */
  public static CoreFeatureProvider provideCoreFeatureProvider(AppModule instance,
      FeatureProvider featureProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoreFeatureProvider(featureProvider));
  }
}
