/*
 * Supplies the next-video manager by fetching a RecommendationUrlProvider from its provider and
 * handing it to RtModule.provideNextVideoManager. The provider is only asked at get() time, so the
 * URL provider need not exist when this factory is created.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager;
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider;

public final class RtModule_ProvideNextVideoManagerFactory implements Factory<NextVideoManager> {
  private final RtModule module;

  private final Provider<RecommendationUrlProvider> recommendationUrlProvider;

  public RtModule_ProvideNextVideoManagerFactory(RtModule module,
      Provider<RecommendationUrlProvider> recommendationUrlProvider) {
    this.module = module;
    this.recommendationUrlProvider = recommendationUrlProvider;
  }

  @Override
  public NextVideoManager get() {
    // A null result from the module becomes a NullPointerException in the static helper below; it
    // is never returned.
    return provideNextVideoManager(module, recommendationUrlProvider.get());
  }

  public static RtModule_ProvideNextVideoManagerFactory create(RtModule module,
      Provider<RecommendationUrlProvider> recommendationUrlProvider) {
    return new RtModule_ProvideNextVideoManagerFactory(module, recommendationUrlProvider);
  }

  public static NextVideoManager provideNextVideoManager(RtModule instance,
      RecommendationUrlProvider recommendationUrlProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNextVideoManager(recommendationUrlProvider));
  }
}
