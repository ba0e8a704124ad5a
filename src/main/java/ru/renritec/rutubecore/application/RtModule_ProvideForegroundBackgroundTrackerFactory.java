/*
 * Supplies a ForegroundBackgroundTracker by resolving a Context and passing it to
 * RtModule.provideForegroundBackgroundTracker. The same tracker type is one of the inputs of the
 * AnalyticsLogger factory, so this binding feeds analytics as well.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker;

@DaggerGenerated
public final class RtModule_ProvideForegroundBackgroundTrackerFactory implements Factory<ForegroundBackgroundTracker> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvideForegroundBackgroundTrackerFactory(RtModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForegroundBackgroundTracker get() {
    // The Context is fetched on each call and no tracker is kept here, so two get() calls mean two
    // module calls.
    return provideForegroundBackgroundTracker(module, contextProvider.get());
  }

  public static RtModule_ProvideForegroundBackgroundTrackerFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvideForegroundBackgroundTrackerFactory(module, contextProvider);
  }

  public static ForegroundBackgroundTracker provideForegroundBackgroundTracker(RtModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideForegroundBackgroundTracker(context));
  }
}
