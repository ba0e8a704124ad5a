/*
 * Supplies the ad creative info logger by calling RtModule's provideAdCreativeInfoLogger, which
 * takes no arguments. get() calls it anew each time, and the static helper throws a
 * NullPointerException when the module returns null.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.manager.analytics.AdCreativeInfoLogger;

public final class RtModule_ProvideAdCreativeInfoLoggerFactory implements Factory<AdCreativeInfoLogger> {
  private final RtModule module;

  public RtModule_ProvideAdCreativeInfoLoggerFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public AdCreativeInfoLogger get() {
    return provideAdCreativeInfoLogger(module);
  }

  public static RtModule_ProvideAdCreativeInfoLoggerFactory create(RtModule module) {
    return new RtModule_ProvideAdCreativeInfoLoggerFactory(module);
  }

  public static AdCreativeInfoLogger provideAdCreativeInfoLogger(RtModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdCreativeInfoLogger());
  }
}
