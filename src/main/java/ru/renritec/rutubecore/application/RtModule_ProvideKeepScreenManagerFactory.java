/*
 * Supplies the KeepScreenManager through RtModule.provideKeepScreenManager, which needs no
 * dependencies; each get() calls the module afresh, as the factory caches nothing.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.manager.KeepScreenManager;

public final class RtModule_ProvideKeepScreenManagerFactory implements Factory<KeepScreenManager> {
  private final RtModule module;

  public RtModule_ProvideKeepScreenManagerFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public KeepScreenManager get() {
    return provideKeepScreenManager(module);
  }

  public static RtModule_ProvideKeepScreenManagerFactory create(RtModule module) {
    return new RtModule_ProvideKeepScreenManagerFactory(module);
  }

  public static KeepScreenManager provideKeepScreenManager(RtModule instance) {
    // Refuses a null return from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKeepScreenManager());
  }
}
