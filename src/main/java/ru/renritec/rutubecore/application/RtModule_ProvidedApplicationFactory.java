/*
 * Hands Dagger the RtApp by calling the module's no-argument providedApplication; nothing is
 * cached here, so each get() asks the module again.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RtModule_ProvidedApplicationFactory implements Factory<RtApp> {
  private final RtModule module;

  public RtModule_ProvidedApplicationFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public RtApp get() {
    return providedApplication(module);
  }

  public static RtModule_ProvidedApplicationFactory create(RtModule module) {
    return new RtModule_ProvidedApplicationFactory(module);
  }

  public static RtApp providedApplication(RtModule instance) {
    // A null from the module becomes a NullPointerException here rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.providedApplication());
  }
}
