/*
 * Dagger factory for FavouritesEventsHandler: both get and the static method delegate to
 * AppModule.provideFavouritesAnalytics.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.analytics.FavouritesEventsHandler;

public final class AppModule_ProvideFavouritesAnalyticsFactory implements Factory<FavouritesEventsHandler> {
  private final AppModule module;

  public AppModule_ProvideFavouritesAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FavouritesEventsHandler get() {
    return provideFavouritesAnalytics(module);
  }

  public static AppModule_ProvideFavouritesAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvideFavouritesAnalyticsFactory(module);
  }

  public static FavouritesEventsHandler provideFavouritesAnalytics(AppModule instance) {
    // The module is called again on every get; a null return throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesAnalytics());
  }
}
