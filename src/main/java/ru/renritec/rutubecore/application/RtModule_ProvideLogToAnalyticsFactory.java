/*
 * Builds the AnalyticsLogger from three inputs: a Context, the ForegroundBackgroundTracker and the
 * AuthorizationManager. get() resolves all three and forwards them to
 * RtModule.provideLogToAnalytics through the static method. Because the tracker and authorization
 * manager come from their own bindings, this logger sees whatever instances those bindings supply.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.analytics.AnalyticsLogger;
import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker;

@DaggerGenerated
public final class RtModule_ProvideLogToAnalyticsFactory implements Factory<AnalyticsLogger> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolves to the tracker built by the ForegroundBackgroundTracker binding, which RtModule also
   * provides.
   */
  private final Provider<ForegroundBackgroundTracker> backgroundTrackerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvideLogToAnalyticsFactory(RtModule module, Provider<Context> contextProvider,
      Provider<ForegroundBackgroundTracker> backgroundTrackerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.backgroundTrackerProvider = backgroundTrackerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public AnalyticsLogger get() {
    // The providers are called in argument order: context, then tracker, then authorization
    // manager. So a failure in an earlier provider stops the later ones from being resolved.
    // Nothing is cached, so each get() builds through the module again.
    return provideLogToAnalytics(module, contextProvider.get(), backgroundTrackerProvider.get(), authorizationManagerProvider.get());
  }

  public static RtModule_ProvideLogToAnalyticsFactory create(RtModule module,
      Provider<Context> contextProvider, Provider<ForegroundBackgroundTracker> backgroundTrackerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvideLogToAnalyticsFactory(module, contextProvider, backgroundTrackerProvider, authorizationManagerProvider);
  }

  public static AnalyticsLogger provideLogToAnalytics(RtModule instance, Context context,
      ForegroundBackgroundTracker backgroundTracker, AuthorizationManager authorizationManager) {
    // Throws NullPointerException if the module returns null instead of a logger.
    return Preconditions.checkNotNullFromProvides(instance.provideLogToAnalytics(context, backgroundTracker, authorizationManager));
  }
}
