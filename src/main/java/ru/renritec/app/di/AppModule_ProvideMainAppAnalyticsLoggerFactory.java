/*
 * Supplies the IMainAppAnalyticsLogger binding by delegating to
 * AppModule.provideMainAppAnalyticsLogger with no dependencies. The module method runs on every
 * get(), and its result is checked for null.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;

public final class AppModule_ProvideMainAppAnalyticsLoggerFactory implements Factory<IMainAppAnalyticsLogger> {
  private final AppModule module;

  public AppModule_ProvideMainAppAnalyticsLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IMainAppAnalyticsLogger get() {
    return provideMainAppAnalyticsLogger(module);
  }

  public static AppModule_ProvideMainAppAnalyticsLoggerFactory create(AppModule module) {
    return new AppModule_ProvideMainAppAnalyticsLoggerFactory(module);
  }

  public static IMainAppAnalyticsLogger provideMainAppAnalyticsLogger(AppModule instance) {
    // Throws a NullPointerException if the module returns null instead of a logger.
    return Preconditions.checkNotNullFromProvides(instance.provideMainAppAnalyticsLogger());
  }
}
