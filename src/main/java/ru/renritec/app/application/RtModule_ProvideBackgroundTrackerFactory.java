/*
 * Builds a BackgroundAnalyticsTracker by fetching a ForegroundBackgroundTracker and an
 * AnalyticsManager from their providers and passing both to RtModule.provideBackgroundTracker. The
 * constructor and create only store references, and the dependencies are resolved again on each
 * get call.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.foreground.BackgroundAnalyticsTracker;
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker;

@SuppressWarnings("all")
public final class RtModule_ProvideBackgroundTrackerFactory implements Factory<BackgroundAnalyticsTracker> {
  private final RtModule module;

  private final Provider<ForegroundBackgroundTracker> fbProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RtModule_ProvideBackgroundTrackerFactory(RtModule module,
      Provider<ForegroundBackgroundTracker> fbProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Without them, a null is
    // stored and only fails later inside get.
    assert module != null;
    this.module = module;
    assert fbProvider != null;
    this.fbProvider = fbProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BackgroundAnalyticsTracker get() {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideBackgroundTracker(fbProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BackgroundAnalyticsTracker> create(RtModule module,
      Provider<ForegroundBackgroundTracker> fbProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RtModule_ProvideBackgroundTrackerFactory(
        module, fbProvider, analyticsManagerProvider);
  }
}
