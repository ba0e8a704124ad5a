/*
 * Supplies the ItemsEventsHandler by calling AppModule.provideItemsAnalytics with no inputs; every
 * get() repeats that call, as the factory caches nothing.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.analytics.ItemsEventsHandler;

public final class AppModule_ProvideItemsAnalyticsFactory implements Factory<ItemsEventsHandler> {
  private final AppModule module;

  public AppModule_ProvideItemsAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ItemsEventsHandler get() {
    return provideItemsAnalytics(module);
  }

  public static AppModule_ProvideItemsAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvideItemsAnalyticsFactory(module);
  }

  public static ItemsEventsHandler provideItemsAnalytics(AppModule instance) {
    // Rejects a null handler from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideItemsAnalytics());
  }
}
