/*
 * Returns the DraneVikSettings that RtModule.provideRuPassSettings builds. get() and the static
 * provideRuPassSettings share one path, so either can be used.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.dranevik.api.DraneVikSettings;

/**
 * Supplies DraneVikSettings from RtModule, which needs no other bindings to build it.
 */
@DaggerGenerated
public final class RtModule_ProvideRuPassSettingsFactory implements Factory<DraneVikSettings> {
  private final RtModule module;

  public RtModule_ProvideRuPassSettingsFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public DraneVikSettings get() {
    return provideRuPassSettings(module);
  }

  public static RtModule_ProvideRuPassSettingsFactory create(RtModule module) {
    return new RtModule_ProvideRuPassSettingsFactory(module);
  }

  public static DraneVikSettings provideRuPassSettings(RtModule instance) {
    // A null from the module throws NullPointerException instead of reaching consumers of the
    // settings.
    return Preconditions.checkNotNullFromProvides(instance.provideRuPassSettings());
  }
}
