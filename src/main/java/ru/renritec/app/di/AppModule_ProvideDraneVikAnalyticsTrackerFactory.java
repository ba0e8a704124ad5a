/*
 * Supplies DraneVikAnalyticsTracker by calling AppModule's provider method, which takes no
 * arguments, so no other provider is resolved. get() calls the module again on every call and
 * keeps nothing.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.app.manager.analytics.auth.DraneVikAnalyticsTracker;

@DaggerGenerated
public final class AppModule_ProvideDraneVikAnalyticsTrackerFactory implements Factory<DraneVikAnalyticsTracker> {
  private final AppModule module;

  public AppModule_ProvideDraneVikAnalyticsTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DraneVikAnalyticsTracker get() {
    return provideDraneVikAnalyticsTracker(module);
  }

  public static AppModule_ProvideDraneVikAnalyticsTrackerFactory create(AppModule module) {
    return new AppModule_ProvideDraneVikAnalyticsTrackerFactory(module);
  }

  /**
   * A null tracker from the module raises NullPointerException, so injected consumers never
   * receive null.
   */
  public static DraneVikAnalyticsTracker provideDraneVikAnalyticsTracker(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraneVikAnalyticsTracker());
  }
}
