/*
 * Supplies the IAnalyticsManager binding by calling RtModule.provideIAnalyticsManager, which takes
 * no injected arguments. Each get() runs the module method again and checks its result for null.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.analytics.old.core.manager.IAnalyticsManager;

public final class RtModule_ProvideIAnalyticsManagerFactory implements Factory<IAnalyticsManager> {
  private final RtModule module;

  public RtModule_ProvideIAnalyticsManagerFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public IAnalyticsManager get() {
    return provideIAnalyticsManager(module);
  }

  public static RtModule_ProvideIAnalyticsManagerFactory create(RtModule module) {
    return new RtModule_ProvideIAnalyticsManagerFactory(module);
  }

  public static IAnalyticsManager provideIAnalyticsManager(RtModule instance) {
    // A null manager from the module throws a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideIAnalyticsManager());
  }
}
