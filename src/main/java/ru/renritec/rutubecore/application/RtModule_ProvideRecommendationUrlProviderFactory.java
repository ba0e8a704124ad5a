/*
 * get() resolves an Endpoint and a CoreFeatureProvider and hands both to
 * RtModule.provideRecommendationUrlProvider through the static method. Changes to either binding
 * can change which recommendation URLs are produced.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider;

/**
 * Builds RecommendationUrlProvider from the Endpoint and the CoreFeatureProvider, so it depends on
 * the same Endpoint binding that RtModule_ProvideRenritecEndpointFactory produces.
 */
@DaggerGenerated
public final class RtModule_ProvideRecommendationUrlProviderFactory implements Factory<RecommendationUrlProvider> {
  private final RtModule module;

  private final Provider<Endpoint> endpointProvider;

  /**
   * Supplies the feature toggle source passed to the module, taken from the multiplatform
   * CoreFeatureProvider binding.
   */
  private final Provider<CoreFeatureProvider> featureProviderProvider;

  public RtModule_ProvideRecommendationUrlProviderFactory(RtModule module,
      Provider<Endpoint> endpointProvider, Provider<CoreFeatureProvider> featureProviderProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.featureProviderProvider = featureProviderProvider;
  }

  @Override
  public RecommendationUrlProvider get() {
    // The endpoint is resolved before the feature provider. If the endpoint binding fails, the
    // feature provider is never asked. Each call goes to the module again.
    return provideRecommendationUrlProvider(module, endpointProvider.get(), featureProviderProvider.get());
  }

  public static RtModule_ProvideRecommendationUrlProviderFactory create(RtModule module,
      Provider<Endpoint> endpointProvider, Provider<CoreFeatureProvider> featureProviderProvider) {
    return new RtModule_ProvideRecommendationUrlProviderFactory(module, endpointProvider, featureProviderProvider);
  }

  public static RecommendationUrlProvider provideRecommendationUrlProvider(RtModule instance,
      Endpoint endpoint, CoreFeatureProvider featureProvider) {
    // Throws NullPointerException if the module returns null for the URL provider.
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendationUrlProvider(endpoint, featureProvider));
  }
}
