/*
 * Supplies a VideoJoyCounter made by RtModule.provideVideoJoyCounter from a RateManager and a
 * ForegroundBackgroundTracker, each fetched from its provider during get().
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker;
import ru.renritec.app.manager.rate.RateManager;
import ru.renritec.app.manager.rate.VideoJoyCounter;

public final class RtModule_ProvideVideoJoyCounterFactory implements Factory<VideoJoyCounter> {
  private final RtModule module;

  /**
   * RtModule.provideRateManager needs Prefs, an AnalyticsManager and FirebaseRemoteConfig, so
   * where the graph binds RateManager through it, resolving this input can pull all three in.
   */
  private final Provider<RateManager> rateManagerProvider;

  private final Provider<ForegroundBackgroundTracker> foregroundBackgroundTrackerProvider;

  public RtModule_ProvideVideoJoyCounterFactory(RtModule module,
      Provider<RateManager> rateManagerProvider,
      Provider<ForegroundBackgroundTracker> foregroundBackgroundTrackerProvider) {
    this.module = module;
    this.rateManagerProvider = rateManagerProvider;
    this.foregroundBackgroundTrackerProvider = foregroundBackgroundTrackerProvider;
  }

  @Override
  public VideoJoyCounter get() {
    // RateManager is read before the tracker. A null counter from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideVideoJoyCounter(rateManagerProvider.get(), foregroundBackgroundTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoJoyCounter> create(RtModule module,
      Provider<RateManager> rateManagerProvider,
      Provider<ForegroundBackgroundTracker> foregroundBackgroundTrackerProvider) {
    return new RtModule_ProvideVideoJoyCounterFactory(module, rateManagerProvider, foregroundBackgroundTrackerProvider);
  }
}
