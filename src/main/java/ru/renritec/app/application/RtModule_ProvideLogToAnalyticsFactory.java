/*
 * Supplies an AnalyticsLogger to a Dagger graph by calling RtModule.provideLogToAnalytics with a
 * Context, an AnalyticsManager, a LaunchTracker and a ForegroundBackgroundTracker, each pulled
 * from its own Provider at the moment get() runs. The constructor and the static create method
 * only store the module and the providers, so none of the inputs is built until get(). No result
 * is kept between calls.
 */
package ru.renritec.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsLogger;
import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker;
import ru.renritec.app.manager.lauch.LaunchTracker;

public final class RtModule_ProvideLogToAnalyticsFactory implements Factory<AnalyticsLogger> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<ForegroundBackgroundTracker> backgroundTrackerProvider;

  public RtModule_ProvideLogToAnalyticsFactory(RtModule module, Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<ForegroundBackgroundTracker> backgroundTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.backgroundTrackerProvider = backgroundTrackerProvider;
  }

  @Override
  public AnalyticsLogger get() {
    // Arguments are evaluated left to right, so the context provider is asked first and the
    // background tracker last. If any provider throws, the later providers and the module method
    // are never reached. A null from the module becomes a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(module.provideLogToAnalytics(contextProvider.get(), analyticsManagerProvider.get(), launchTrackerProvider.get(), backgroundTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsLogger> create(RtModule module,
      Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<ForegroundBackgroundTracker> backgroundTrackerProvider) {
    return new RtModule_ProvideLogToAnalyticsFactory(module, contextProvider, analyticsManagerProvider, launchTrackerProvider, backgroundTrackerProvider);
  }
}
