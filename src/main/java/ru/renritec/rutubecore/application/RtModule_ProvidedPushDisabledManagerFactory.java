/*
 * Provides the PushDisabledManager by passing a PushAnalyticsLogger, taken from its provider on
 * each get(), to the module's providedPushDisabledManager. The static method of that name does the
 * call and the null check.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;
import ru.renritec.rutubecore.manager.push.PushDisabledManager;

@DaggerGenerated
public final class RtModule_ProvidedPushDisabledManagerFactory implements Factory<PushDisabledManager> {
  private final RtModule module;

  /**
   * Held as a Provider so the logger is obtained at get() time, not at construction.
   */
  private final Provider<PushAnalyticsLogger> pushAnalyticsLoggerProvider;

  public RtModule_ProvidedPushDisabledManagerFactory(RtModule module,
      Provider<PushAnalyticsLogger> pushAnalyticsLoggerProvider) {
    this.module = module;
    this.pushAnalyticsLoggerProvider = pushAnalyticsLoggerProvider;
  }

  @Override
  public PushDisabledManager get() {
    return providedPushDisabledManager(module, pushAnalyticsLoggerProvider.get());
  }

  public static RtModule_ProvidedPushDisabledManagerFactory create(RtModule module,
      Provider<PushAnalyticsLogger> pushAnalyticsLoggerProvider) {
    return new RtModule_ProvidedPushDisabledManagerFactory(module, pushAnalyticsLoggerProvider);
  }

  public static PushDisabledManager providedPushDisabledManager(RtModule instance,
      PushAnalyticsLogger pushAnalyticsLogger) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.providedPushDisabledManager(pushAnalyticsLogger));
  }
}
