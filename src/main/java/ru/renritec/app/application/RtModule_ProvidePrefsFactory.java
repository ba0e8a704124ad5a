/*
 * Supplies Prefs built by RtModule.providePrefs from the Context that contextProvider yields at
 * each get(). The module and the provider are stored as given, with no null check, so a null
 * module only fails once get() is called.
 */
package ru.renritec.app.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.prefs.Prefs;

public final class RtModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvidePrefsFactory(RtModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(module.providePrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Prefs> create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvidePrefsFactory(module, contextProvider);
  }
}
