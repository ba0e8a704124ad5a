/*
 * Supplies a NextVideoManager on every get() by passing the Prefs from prefsProvider to
 * RtModule.provideNextVideoManager; the factory itself keeps no instance.
 */
package ru.renritec.app.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.nextvideo.NextVideoManager;
import ru.renritec.app.manager.prefs.Prefs;

public final class RtModule_ProvideNextVideoManagerFactory implements Factory<NextVideoManager> {
  private final RtModule module;

  private final Provider<Prefs> prefsProvider;

  public RtModule_ProvideNextVideoManagerFactory(RtModule module, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NextVideoManager get() {
    // Prefs is fetched before the module method runs. A null result from the module throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideNextVideoManager(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NextVideoManager> create(RtModule module,
      Provider<Prefs> prefsProvider) {
    return new RtModule_ProvideNextVideoManagerFactory(module, prefsProvider);
  }
}
