/*
 * Supplies the LaunchTracker from RtModule.provideLaunchTracker, which takes no inputs. get() and
 * the static method share one path.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.manager.launch.LaunchTracker;

@DaggerGenerated
public final class RtModule_ProvideLaunchTrackerFactory implements Factory<LaunchTracker> {
  private final RtModule module;

  public RtModule_ProvideLaunchTrackerFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public LaunchTracker get() {
    return provideLaunchTracker(module);
  }

  public static RtModule_ProvideLaunchTrackerFactory create(RtModule module) {
    return new RtModule_ProvideLaunchTrackerFactory(module);
  }

  public static LaunchTracker provideLaunchTracker(RtModule instance) {
    // A null result from the module throws NullPointerException rather than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideLaunchTracker());
  }
}
