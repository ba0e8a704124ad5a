/*
 * Hands out the FlavourConfig built by RtModule.provideFlavourConfig, which takes no inputs. get()
 * delegates to the static method, so both paths share one null check.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.flavour.FlavourConfig;

@DaggerGenerated
public final class RtModule_ProvideFlavourConfigFactory implements Factory<FlavourConfig> {
  private final RtModule module;

  public RtModule_ProvideFlavourConfigFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public FlavourConfig get() {
    return provideFlavourConfig(module);
  }

  public static RtModule_ProvideFlavourConfigFactory create(RtModule module) {
    return new RtModule_ProvideFlavourConfigFactory(module);
  }

  public static FlavourConfig provideFlavourConfig(RtModule instance) {
    // A null from the module throws NullPointerException here instead of reaching a consumer such
    // as the Endpoint binding.
    return Preconditions.checkNotNullFromProvides(instance.provideFlavourConfig());
  }
}
