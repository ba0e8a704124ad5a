/*
 * Supplies a VideoJoyCounter by calling RtModule.provideVideoJoyCounter with a RateManager and a
 * ForegroundBackgroundTracker. The two collaborators are resolved from their providers on each
 * get() call. The static method also serves direct callers and turns a null module result into an
 * immediate error.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker;
import ru.renritec.rutubecore.manager.rate.RateManager;
import ru.renritec.rutubecore.manager.rate.VideoJoyCounter;

public final class RtModule_ProvideVideoJoyCounterFactory implements Factory<VideoJoyCounter> {
  private final RtModule module;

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
    // The rate manager is resolved before the foreground/background tracker, and both are fetched
    // again on every call.
    return provideVideoJoyCounter(module, rateManagerProvider.get(), foregroundBackgroundTrackerProvider.get());
  }

  public static RtModule_ProvideVideoJoyCounterFactory create(RtModule module,
      Provider<RateManager> rateManagerProvider,
      Provider<ForegroundBackgroundTracker> foregroundBackgroundTrackerProvider) {
    return new RtModule_ProvideVideoJoyCounterFactory(module, rateManagerProvider, foregroundBackgroundTrackerProvider);
  }

  public static VideoJoyCounter provideVideoJoyCounter(RtModule instance,
      RateManager rateManager, ForegroundBackgroundTracker foregroundBackgroundTracker) {
    // A null return from the module method raises a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoJoyCounter(rateManager, foregroundBackgroundTracker));
  }
}
