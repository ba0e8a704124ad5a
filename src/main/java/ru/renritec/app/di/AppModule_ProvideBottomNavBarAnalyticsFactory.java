/*
 * Dagger factory that gets the BottomNavBarEventsHandler binding from
 * AppModule.provideBottomNavBarAnalytics, with get forwarding to the static method.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.analytics.BottomNavBarEventsHandler;

public final class AppModule_ProvideBottomNavBarAnalyticsFactory implements Factory<BottomNavBarEventsHandler> {
  private final AppModule module;

  public AppModule_ProvideBottomNavBarAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BottomNavBarEventsHandler get() {
    return provideBottomNavBarAnalytics(module);
  }

  public static AppModule_ProvideBottomNavBarAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvideBottomNavBarAnalyticsFactory(module);
  }

  public static BottomNavBarEventsHandler provideBottomNavBarAnalytics(AppModule instance) {
    // Each call asks the module again; whether callers share one handler depends on the module or
    // on a scoped wrapper around this factory. A null return throws.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomNavBarAnalytics());
  }
}
