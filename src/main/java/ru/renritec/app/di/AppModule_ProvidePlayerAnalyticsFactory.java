/*
 * Supplies the PlayerEventsHandler through AppModule.providePlayerAnalytics, which takes no
 * inputs; the factory holds only the module and calls it again on each get().
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.analytics.PlayerEventsHandler;

public final class AppModule_ProvidePlayerAnalyticsFactory implements Factory<PlayerEventsHandler> {
  private final AppModule module;

  public AppModule_ProvidePlayerAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PlayerEventsHandler get() {
    return providePlayerAnalytics(module);
  }

  public static AppModule_ProvidePlayerAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvidePlayerAnalyticsFactory(module);
  }

  public static PlayerEventsHandler providePlayerAnalytics(AppModule instance) {
    // Any null returned by the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerAnalytics());
  }
}
