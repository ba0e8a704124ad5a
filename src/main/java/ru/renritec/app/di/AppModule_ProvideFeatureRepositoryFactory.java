/*
 * Supplies a FeatureRepository by taking a Context and a FeatureSource from their providers and
 * passing both to AppModule.provideFeatureRepository. get() resolves both providers on every call
 * and keeps no instance of its own, so each call runs the module method again. The static
 * provideFeatureRepository lets the same construction run with arguments already in hand.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.featuretoggle.core.remotesource.FeatureSource;
import ru.renritec.featuretoggle.core.repository.FeatureRepository;

public final class AppModule_ProvideFeatureRepositoryFactory implements Factory<FeatureRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureSource> featureSourceProvider;

  public AppModule_ProvideFeatureRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FeatureSource> featureSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.featureSourceProvider = featureSourceProvider;
  }

  @Override
  public FeatureRepository get() {
    // The Context provider is asked first and the FeatureSource provider second, following Java's
    // left-to-right argument order.
    return provideFeatureRepository(module, contextProvider.get(), featureSourceProvider.get());
  }

  public static AppModule_ProvideFeatureRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FeatureSource> featureSourceProvider) {
    return new AppModule_ProvideFeatureRepositoryFactory(module, contextProvider, featureSourceProvider);
  }

  public static FeatureRepository provideFeatureRepository(AppModule instance, Context context,
      FeatureSource featureSource) {
    // A null from the module method is turned into a NullPointerException here instead of being
    // handed to the dependent object.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureRepository(context, featureSource));
  }
}
