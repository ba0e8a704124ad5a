/*
 * Exposes only the static provision method. It passes the given tracker to the module's
 * provideAuthAnalyticsTracker, and checkNotNullFromProvides rejects a null result.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.app.manager.analytics.auth.DraneVikAnalyticsTracker;
import ru.renritec.rutubecore.manager.analytics.auth.AuthAnalyticsTracker;

@DaggerGenerated
public final class AppModule_ProvideAuthAnalyticsTrackerFactory implements Factory<AuthAnalyticsTracker> {
  public static AuthAnalyticsTracker provideAuthAnalyticsTracker(AppModule instance,
      DraneVikAnalyticsTracker ruPassAnalyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthAnalyticsTracker(ruPassAnalyticsTracker));
  }
}
