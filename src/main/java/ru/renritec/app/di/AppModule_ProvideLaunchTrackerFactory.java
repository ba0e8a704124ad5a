/*
 * Produces a LaunchTracker by handing a Prefs instance from the injected provider to
 * AppModule.provideLaunchTracker. The static create method and the constructor both just store the
 * module and the provider, and no work happens until get is called.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.prefs.Prefs;

public final class AppModule_ProvideLaunchTrackerFactory implements Factory<LaunchTracker> {
  private final AppModule module;

  private final Provider<Prefs> prefsProvider;

  public AppModule_ProvideLaunchTrackerFactory(AppModule module, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LaunchTracker get() {
    return provideLaunchTracker(module, prefsProvider.get());
  }

  public static AppModule_ProvideLaunchTrackerFactory create(AppModule module,
      Provider<Prefs> prefsProvider) {
    return new AppModule_ProvideLaunchTrackerFactory(module, prefsProvider);
  }

  public static LaunchTracker provideLaunchTracker(AppModule instance, Prefs prefs) {
    // The module's result is null-checked before it is returned, so a missing LaunchTracker fails
    // at this point with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLaunchTracker(prefs));
  }
}
